// Pixelize: 20-pixel squares, each the colour at its centre.
precision mediump float;
varying vec2 vTextureCoord;
uniform sampler2D sTexture;
uniform vec2 resolution;

void main() {
    vec2 cell = floor(vTextureCoord * resolution / 20.0) * 20.0 + 10.0;
    gl_FragColor = vec4(texture2D(sTexture, cell / resolution).rgb, 1.0);
}
