// Triangles mosaic: 24-pixel squares cut along a diagonal into two triangles, each the colour at
// its own centre.
precision mediump float;
varying vec2 vTextureCoord;
uniform sampler2D sTexture;
uniform vec2 resolution;

void main() {
    vec2 pixel = vTextureCoord * resolution;
    vec2 cell = floor(pixel / 24.0) * 24.0;
    vec2 p = (pixel - cell) / 24.0;
    // the triangle below the diagonal has its centre at (2/3, 1/3), the other at (1/3, 2/3)
    vec2 centre = p.x > p.y ? vec2(0.667, 0.333) : vec2(0.333, 0.667);
    gl_FragColor = vec4(texture2D(sTexture, (cell + centre * 24.0) / resolution).rgb, 1.0);
}
