// Sunset: orange highlights and purple shadows.
precision mediump float;
varying vec2 vTextureCoord;
uniform sampler2D sTexture;

void main() {
    vec3 c = texture2D(sTexture, vTextureCoord).rgb;
    float luma = dot(c, vec3(0.299, 0.587, 0.114));
    c *= mix(vec3(0.95, 0.85, 1.05), vec3(1.15, 0.95, 0.75), luma);
    gl_FragColor = vec4(clamp(c, 0.0, 1.0), 1.0);
}
