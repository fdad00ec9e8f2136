// ASCII art: each 8x8 cell becomes one of five characters, drawn as 5x5 bit patterns, chosen by
// the cell's brightness; resolution is the output size in pixels.
precision mediump float;
varying vec2 vTextureCoord;
uniform sampler2D sTexture;
uniform vec2 resolution;

// bit n of the 25-bit pattern, row by row from the top left
float character(float pattern, vec2 p) {
    vec2 cell = floor(p * 5.0);
    float bit = 4.0 - cell.x + cell.y * 5.0;
    return mod(floor(pattern / pow(2.0, bit)), 2.0);
}

void main() {
    vec2 pixel = vTextureCoord * resolution;
    vec2 cellOrigin = floor(pixel / 8.0) * 8.0;
    vec3 c = texture2D(sTexture, (cellOrigin + 4.0) / resolution).rgb;
    float luma = dot(c, vec3(0.299, 0.587, 0.114));
    float pattern = 4096.0;                  // .
    if (luma > 0.2) pattern = 65600.0;       // :
    if (luma > 0.4) pattern = 332772.0;      // +
    if (luma > 0.6) pattern = 15255086.0;    // @
    if (luma > 0.8) pattern = 11512810.0;    // #
    vec2 p = (pixel - cellOrigin) / 8.0;
    gl_FragColor = vec4(c * character(pattern, p), 1.0);
}
