// Stand-in for Matisse ImageEngine: the thumbnail loader a picker would use. The stand-in picker has no
// grid of its own (it opens the system picker), so nothing is called on it.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
