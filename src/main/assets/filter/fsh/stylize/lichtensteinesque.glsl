// Lichtensteinesque: comic print, bold flat colours over halftone dots whose size follows the
// darkness, with dark outlines.
precision mediump float;
varying vec2 vTextureCoord;
uniform sampler2D sTexture;
uniform vec2 resolution;

void main() {
    vec2 pixel = vTextureCoord * resolution;
    vec3 c = texture2D(sTexture, vTextureCoord).rgb;
    vec3 flatColour = floor(c * 3.0 + 0.5) / 3.0;
    float luma = dot(c, vec3(0.299, 0.587, 0.114));
    vec2 p = mod(pixel, 6.0) - 3.0;
    float halftone = step(length(p), (1.0 - luma) * 3.5);
    float edge = length(texture2D(sTexture, vTextureCoord + vec2(1.0, 0.0) / resolution).rgb - texture2D(sTexture, vTextureCoord - vec2(1.0, 0.0) / resolution).rgb)
            + length(texture2D(sTexture, vTextureCoord + vec2(0.0, 1.0) / resolution).rgb - texture2D(sTexture, vTextureCoord - vec2(0.0, 1.0) / resolution).rgb);
    c = flatColour * (1.0 - halftone * 0.35) * (1.0 - step(0.3, edge));
    gl_FragColor = vec4(c, 1.0);
}
