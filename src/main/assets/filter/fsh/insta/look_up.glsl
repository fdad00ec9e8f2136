// Colour lookup table: a 512x512 image of 8x8 tiles, 64x64 each; blue picks the tile, red and
// green the place inside it, and the two nearest blue tiles are blended.
precision mediump float;
varying vec2 vTextureCoord;
uniform sampler2D sTexture;
uniform sampler2D sTexture2;

vec3 lookup(vec3 c, float tile) {
    vec2 tilePos = vec2(mod(tile, 8.0), floor(tile / 8.0));
    vec2 inTile = 0.5 / 512.0 + c.rg * (63.0 / 512.0);
    return texture2D(sTexture2, tilePos * 0.125 + inTile).rgb;
}

void main() {
    vec3 c = texture2D(sTexture, vTextureCoord).rgb;
    float blue = c.b * 63.0;
    vec3 low = lookup(c, floor(blue));
    vec3 high = lookup(c, ceil(blue));
    gl_FragColor = vec4(mix(low, high, fract(blue)), 1.0);
}
