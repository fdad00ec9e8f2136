// 1977: n1977 curves with a pink-red fade, brightened by the blowout overlay; strength mixes with the original.
precision mediump float;
varying vec2 vTextureCoord;
uniform sampler2D sTexture;
uniform sampler2D sTexture2;
uniform sampler2D sTexture3;
uniform float strength;

void main() {
    vec3 c = texture2D(sTexture, vTextureCoord).rgb;
    vec3 original = c;
    // per-channel tone curves: the curve texture maps each level to its new level
    c = vec3(texture2D(sTexture2, vec2(c.r, 0.5)).r, texture2D(sTexture2, vec2(c.g, 0.5)).g, texture2D(sTexture2, vec2(c.b, 0.5)).b);
    c *= vec3(1.08, 0.96, 0.98);
    // lifted blacks
    c = 0.08 + c * 0.92;
    c = mix(c, c * texture2D(sTexture3, vTextureCoord).rgb * 1.2, 0.3);
    c = mix(original, c, strength);
    gl_FragColor = vec4(clamp(c, 0.0, 1.0), 1.0);
}
