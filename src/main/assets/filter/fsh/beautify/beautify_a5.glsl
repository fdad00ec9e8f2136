// Beautify level 5: a 9-tap blur over texel offsets, mixed in where neighbours are close in
// colour (skin) and kept out at edges, then a slight brightening.
precision mediump float;
varying vec2 vTextureCoord;
uniform sampler2D sTexture;
uniform float texelWidthOffset;
uniform float texelHeightOffset;

void main() {
    vec2 offset = vec2(texelWidthOffset, texelHeightOffset);
    vec3 c = texture2D(sTexture, vTextureCoord).rgb;
    vec3 sum = c;
    float weight = 1.0;
    for (int x = -1; x <= 1; x++) {
        for (int y = -1; y <= 1; y++) {
            if (x != 0 || y != 0) {
                vec3 n = texture2D(sTexture, vTextureCoord + vec2(float(x), float(y)) * offset * 2.0).rgb;
                // neighbours far from the centre colour (edges) count less
                float w = 1.0 - min(distance(n, c) * 4.0, 1.0);
                sum += n * w;
                weight += w;
            }
        }
    }
    vec3 blurred = sum / weight;
    c = mix(c, blurred, 0.95) + 0.05;
    gl_FragColor = vec4(clamp(c, 0.0, 1.0), 1.0);
}
