/*
 * Lists filter modes, each paired with a fixed integer mode code.
 */
package io.github.garvitia.libyuv

enum class FilterMode(val mode: Int) {
    NONE(0),
    LINEAR(1),
    BILINEAR(2),
    BOX(3),
}
