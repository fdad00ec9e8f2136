// Face beauty: smooths skin with a blur mixed in where neighbours are alike in colour, then
// brightens a little; resolution is the output size in pixels.
precision mediump float;
varying vec2 vTextureCoord;
uniform sampler2D sTexture;
uniform vec2 resolution;

void main() {
    vec2 texel = 2.0 / resolution;
    vec3 c = texture2D(sTexture, vTextureCoord).rgb;
    vec3 sum = c;
    float weight = 1.0;
    for (int x = -2; x <= 2; x++) {
        for (int y = -2; y <= 2; y++) {
            vec3 n = texture2D(sTexture, vTextureCoord + vec2(float(x), float(y)) * texel).rgb;
            float w = 1.0 - min(distance(n, c) * 5.0, 1.0);
            sum += n * w;
            weight += w;
        }
    }
    c = mix(c, sum / weight, 0.7) + 0.03;
    gl_FragColor = vec4(clamp(c, 0.0, 1.0), 1.0);
}
