// Vignette: darkens towards the corners; strength 0 leaves the picture, 1 darkens the corners fully.
precision mediump float;
varying vec2 vTextureCoord;
uniform sampler2D sTexture;
uniform float strength;

void main() {
    vec3 c = texture2D(sTexture, vTextureCoord).rgb;
    float d = distance(vTextureCoord, vec2(0.5)) / 0.7071;
    c *= 1.0 - strength * smoothstep(0.3, 1.0, d);
    gl_FragColor = vec4(c, 1.0);
}
