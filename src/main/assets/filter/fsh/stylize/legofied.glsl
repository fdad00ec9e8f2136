// Legofied: the picture built from 16-pixel bricks, each one colour with a round, shaded stud.
precision mediump float;
varying vec2 vTextureCoord;
uniform sampler2D sTexture;
uniform vec2 resolution;

void main() {
    vec2 pixel = vTextureCoord * resolution;
    vec2 cell = floor(pixel / 16.0) * 16.0;
    vec3 c = texture2D(sTexture, (cell + 8.0) / resolution).rgb;
    vec2 p = (pixel - cell - 8.0) / 8.0;
    float stud = 1.0 - smoothstep(0.5, 0.6, length(p));
    // light from the top left: the stud's upper left edge is lighter, its lower right darker
    c *= 1.0 + stud * dot(normalize(p + 0.001), vec2(-0.7, 0.7)) * 0.25;
    // a darker rim at the brick's edges
    c *= 1.0 - step(0.9, max(abs(p.x), abs(p.y))) * 0.3;
    gl_FragColor = vec4(clamp(c, 0.0, 1.0), 1.0);
}
