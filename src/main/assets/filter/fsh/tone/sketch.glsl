// Sketch: pencil strokes along the edges on white paper; resolution is the output size in pixels.
precision mediump float;
varying vec2 vTextureCoord;
uniform sampler2D sTexture;
uniform vec2 resolution;

float luma(vec2 offset) {
    return dot(texture2D(sTexture, vTextureCoord + offset / resolution).rgb, vec3(0.299, 0.587, 0.114));
}

void main() {
    float gx = luma(vec2(1.0, 0.0)) - luma(vec2(-1.0, 0.0));
    float gy = luma(vec2(0.0, 1.0)) - luma(vec2(0.0, -1.0));
    float stroke = clamp(length(vec2(gx, gy)) * 3.0, 0.0, 1.0);
    gl_FragColor = vec4(vec3(1.0 - stroke), 1.0);
}
