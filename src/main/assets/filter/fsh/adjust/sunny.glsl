// Sunny: warm, bright, sunlit colours.
precision mediump float;
varying vec2 vTextureCoord;
uniform sampler2D sTexture;

void main() {
    vec3 c = texture2D(sTexture, vTextureCoord).rgb;
    float luma = dot(c, vec3(0.299, 0.587, 0.114));
    c = mix(vec3(luma), c, 1.1);
    c *= vec3(1.08, 1.03, 0.9);
    c += 0.05;
    gl_FragColor = vec4(clamp(c, 0.0, 1.0), 1.0);
}
