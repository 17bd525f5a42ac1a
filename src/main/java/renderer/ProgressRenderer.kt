package renderer

/** Something drawn with a progress from 0 to 100. */
interface ProgressRenderer {
    var progress: Float
}
