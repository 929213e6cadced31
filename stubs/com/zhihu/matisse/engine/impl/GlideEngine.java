// Stand-in for Matisse GlideEngine: only marks that Glide would load the thumbnails (nothing is loaded).
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
}
