// Linear tilt-shift: sharp in a horizontal band of height tiltHeight through center, blurred more
// the further a pixel is from the band.
precision mediump float;
varying vec2 vTextureCoord;
uniform sampler2D sTexture;
uniform vec3 iResolution;
uniform float iGlobalTime;
uniform vec2 center;
uniform float tiltHeight;
uniform float ratio;

void main() {
    float distanceFromBand = max(abs(vTextureCoord.y - center.y) - tiltHeight * 0.5, 0.0);
    float radius = min(distanceFromBand * 20.0, 6.0);
    vec2 texel = 1.0 / iResolution.xy;
    vec3 sum = vec3(0.0);
    for (int x = -2; x <= 2; x++) {
        for (int y = -2; y <= 2; y++) {
            sum += texture2D(sTexture, vTextureCoord + vec2(float(x), float(y)) * texel * radius).rgb;
        }
    }
    gl_FragColor = vec4(sum / 25.0, 1.0);
}
