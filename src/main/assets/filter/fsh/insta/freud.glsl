// Freud: grainy, desaturated and dark: noise from the random texture tiled over the picture at
// one texel per texel; strength mixes with the original.
precision mediump float;
varying vec2 vTextureCoord;
uniform sampler2D sTexture;
uniform sampler2D sTexture2;
uniform float strength;
uniform float inputImageTextureHeight;
uniform float inputImageTextureWidth;

void main() {
    vec3 original = texture2D(sTexture, vTextureCoord).rgb;
    float luma = dot(original, vec3(0.299, 0.587, 0.114));
    vec2 noiseCoord = fract(vTextureCoord * vec2(inputImageTextureWidth, inputImageTextureHeight) / 32.0);
    float noise = texture2D(sTexture2, noiseCoord).r - 0.5;
    vec3 c = mix(vec3(luma), original, 0.3) * 0.9 + noise * 0.15;
    gl_FragColor = vec4(clamp(mix(original, c, strength), 0.0, 1.0), 1.0);
}
