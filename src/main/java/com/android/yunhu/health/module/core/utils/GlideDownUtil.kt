/*
 * Saves a network image to a public folder and makes it visible to media apps. The image is first
 * fetched through Glide's download cache, and that cached file is copied to a timestamped .jpg
 * under external storage. A media-scanner broadcast for the new file is sent only after the copy
 * succeeds. The cache lookup blocks until the download ends, so downImage should be called off the
 * main thread.
 */
package com.android.yunhu.health.module.core.utils

import android.content.Intent
import android.net.Uri
import android.os.Environment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.mapleslong.android.arch.lib.utils.ContextUtil
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

class GlideDownUtil {

    companion object {
        /**
         * Reports nothing to the caller, so a failed download or copy just leaves no saved file
         * and sends no broadcast.
         */
        fun downImage(url:String){
            var imageCachePath = getImageCachePath(url)
            var imagePath = getImagePath()
            // The check short-circuits, so no copy is tried when the download returned null.
            if (imageCachePath != null && copyFile(imageCachePath, imagePath)) {
                var intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                intent.data = Uri.fromFile( File(imagePath))
                ContextUtil.get().sendBroadcast(intent)
            }
        }

        private fun getImagePath():String{
            // mkdir creates only the last folder level, so this relies on the external storage
            // root already existing.
            val DIRECTORY = Environment.getExternalStorageDirectory().toString() + "/greatmedicine/"
            if (! File(DIRECTORY).exists()){
                File(DIRECTORY).mkdir()
            }
            // Produces a name like ".../greatmedicine/<current millis>.jpg", so two saves in the
            // same millisecond would target the same file.
            return DIRECTORY  +System.currentTimeMillis() +  ".jpg"
        }

        /**
         * With SIZE_ORIGINAL the original bytes are cached unscaled, and get() blocks until the
         * file exists or the load fails.
         */
        private fun getImageCachePath(url:String):String?{
            var file =
                Glide.with(ContextUtil.get()).load(url) .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            try {
                var file: File = file.get()
                return file.absolutePath
            }catch (e:Exception){
                // 下载失败时返回 null
            }

            // Reached on any download exception.
            return null
        }

        /**
         * Returns true only when the source exists and every byte was written without an
         * exception; a missing source or an IO error gives false.
         */
        private  fun copyFile(oldPath: String, newPath: String): Boolean {
            try {
                var bytesum = 0
                var byteread = 0
                var oldfile =
                        File(oldPath)
                if (oldfile.exists()) { //文件存在时
                    // use closes both streams even when a read or write throws.
                    FileInputStream(oldPath).use { inStream -> FileOutputStream(newPath).use { fs -> //读入原文件
                        var buffer = ByteArray(1444)
                        // read returns -1 at end of stream; only byteread bytes are written, so a
                        // short final chunk is not padded.
                        while (inStream.read(buffer).also({ byteread = it }) != -1) {
                            // For a 3000-byte file the reads are 1444, 1444 and 112, printing
                            // 1444, 2888 and 3000.
                            bytesum += byteread //字节数 文件大小
                            println(bytesum)
                            fs.write(buffer, 0, byteread)
                        }
                    } }
                    return true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }

    }

}
