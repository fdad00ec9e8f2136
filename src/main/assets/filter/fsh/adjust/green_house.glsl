// Green house: a soft green cast.
precision mediump float;
varying vec2 vTextureCoord;
uniform sampler2D sTexture;

void main() {
    vec3 c = texture2D(sTexture, vTextureCoord).rgb;
    c *= vec3(0.94, 1.08, 0.94);
    gl_FragColor = vec4(clamp(c, 0.0, 1.0), 1.0);
}
