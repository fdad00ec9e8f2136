// Tile mosaic: 24-pixel square tiles, each the colour at its centre, with dark grout between.
precision mediump float;
varying vec2 vTextureCoord;
uniform sampler2D sTexture;
uniform vec2 resolution;

void main() {
    vec2 pixel = vTextureCoord * resolution;
    vec2 cell = floor(pixel / 24.0) * 24.0;
    vec3 c = texture2D(sTexture, (cell + 12.0) / resolution).rgb;
    vec2 inTile = pixel - cell;
    float grout = step(22.0, max(inTile.x, inTile.y));
    gl_FragColor = vec4(mix(c, vec3(0.15), grout), 1.0);
}
