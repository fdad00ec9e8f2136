// White cat: bright, cool, nearly colourless tones.
precision mediump float;
varying vec2 vTextureCoord;
uniform sampler2D sTexture;

void main() {
    vec3 c = texture2D(sTexture, vTextureCoord).rgb;
    float luma = dot(c, vec3(0.299, 0.587, 0.114));
    c = mix(vec3(luma), c, 0.2);
    c *= vec3(0.97, 1.0, 1.04);
    c += 0.08;
    gl_FragColor = vec4(clamp(c, 0.0, 1.0), 1.0);
}
