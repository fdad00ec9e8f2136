// White balance: temperature above 0 warms (more red, less blue), below 0 cools; tint above 0
// adds magenta, below 0 green.
precision mediump float;
varying vec2 vTextureCoord;
uniform sampler2D sTexture;
uniform float temperature;
uniform float tint;

void main() {
    vec3 c = texture2D(sTexture, vTextureCoord).rgb;
    c += vec3(temperature * 0.2, -tint * 0.1, -temperature * 0.2);
    gl_FragColor = vec4(clamp(c, 0.0, 1.0), 1.0);
}
