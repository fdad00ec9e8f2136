// Blue orange: teal shadows and orange highlights.
precision mediump float;
varying vec2 vTextureCoord;
uniform sampler2D sTexture;

void main() {
    vec3 c = texture2D(sTexture, vTextureCoord).rgb;
    float luma = dot(c, vec3(0.299, 0.587, 0.114));
    c = mix(c, mix(vec3(0.0, 0.35, 0.45), vec3(1.0, 0.6, 0.25), luma), 0.35);
    gl_FragColor = vec4(clamp(c, 0.0, 1.0), 1.0);
}
