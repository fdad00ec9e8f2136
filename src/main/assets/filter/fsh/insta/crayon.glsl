// Crayon: dark strokes along edges over pale, flattened colours; strength scales the strokes and
// singleStepOffset is one texel.
precision mediump float;
varying vec2 vTextureCoord;
uniform sampler2D sTexture;
uniform float strength;
uniform vec2 singleStepOffset;

void main() {
    vec3 c = texture2D(sTexture, vTextureCoord).rgb;
    vec3 dx = texture2D(sTexture, vTextureCoord + vec2(singleStepOffset.x, 0.0)).rgb - texture2D(sTexture, vTextureCoord - vec2(singleStepOffset.x, 0.0)).rgb;
    vec3 dy = texture2D(sTexture, vTextureCoord + vec2(0.0, singleStepOffset.y)).rgb - texture2D(sTexture, vTextureCoord - vec2(0.0, singleStepOffset.y)).rgb;
    float edge = length(dx) + length(dy);
    vec3 flatColour = floor(c * 6.0 + 0.5) / 6.0;
    c = mix(flatColour, vec3(1.0), 0.25) * (1.0 - clamp(edge * strength, 0.0, 1.0));
    gl_FragColor = vec4(c, 1.0);
}
