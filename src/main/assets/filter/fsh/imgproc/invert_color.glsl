// Inverts every colour channel.
precision mediump float;
varying vec2 vTextureCoord;
uniform sampler2D sTexture;

void main() {
    vec3 c = texture2D(sTexture, vTextureCoord).rgb;
    c = 1.0 - c;
    gl_FragColor = vec4(clamp(c, 0.0, 1.0), 1.0);
}
