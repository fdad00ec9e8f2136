// Radial tilt-shift: sharp inside a circle of the given radius around center (kept round by
// ratio, height over width), blurred along the ray from the centre outside it.
precision mediump float;
varying vec2 vTextureCoord;
uniform sampler2D sTexture;
uniform vec3 iResolution;
uniform float iGlobalTime;
uniform vec2 center;
uniform float radius;
uniform float ratio;

void main() {
    vec2 d = vTextureCoord - center;
    float dist = length(vec2(d.x, d.y * ratio));
    float amount = clamp((dist - radius) * 0.15, 0.0, 0.05);
    vec3 sum = vec3(0.0);
    for (int i = 0; i < 10; i++) {
        sum += texture2D(sTexture, vTextureCoord - d * amount * float(i) / 10.0).rgb;
    }
    gl_FragColor = vec4(sum / 10.0, 1.0);
}
