// Lomo: lomo curves, saturated, and darkened by the vignette map; strength mixes with the original.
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
    float luma = dot(c, vec3(0.299, 0.587, 0.114));
    c = mix(vec3(luma), c, 1.3);
    c = (c - 0.5) * 1.15 + 0.5;
    c *= texture2D(sTexture3, vTextureCoord).rgb;
    c = mix(original, c, strength);
    gl_FragColor = vec4(clamp(c, 0.0, 1.0), 1.0);
}
