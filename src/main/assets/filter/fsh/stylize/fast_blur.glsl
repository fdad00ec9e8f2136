// Fast blur: the average of a 3x3 grid with a two-pixel step.
precision mediump float;
varying vec2 vTextureCoord;
uniform sampler2D sTexture;
uniform vec2 resolution;

void main() {
    vec2 texel = 2.0 / resolution;
    vec3 sum = vec3(0.0);
    for (int x = -1; x <= 1; x++) {
        for (int y = -1; y <= 1; y++) {
            sum += texture2D(sTexture, vTextureCoord + vec2(float(x), float(y)) * texel).rgb;
        }
    }
    gl_FragColor = vec4(sum / 9.0, 1.0);
}
