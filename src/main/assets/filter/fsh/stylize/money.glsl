// Money: banknote engraving, green wavy lines on paper whose weight follows the darkness.
precision mediump float;
varying vec2 vTextureCoord;
uniform sampler2D sTexture;
uniform vec2 resolution;

void main() {
    vec2 pixel = vTextureCoord * resolution;
    float luma = dot(texture2D(sTexture, vTextureCoord).rgb, vec3(0.299, 0.587, 0.114));
    float wave = sin((pixel.y + sin(pixel.x * 0.05) * 6.0) * 0.8) * 0.5 + 0.5;
    float ink = step(luma, wave);
    vec3 paper = vec3(0.85, 0.9, 0.8);
    vec3 inkColour = vec3(0.1, 0.3, 0.15);
    gl_FragColor = vec4(mix(paper, inkColour, ink), 1.0);
}
