package com.android.yunhu.health.app.greatmedicine.testing;

import dalvik.system.DexFile;
import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * ARouter (without its Gradle plugin) finds its generated route tables by listing the classes of
 * the app's dex files (ClassUtils.getFileNameByPackageName -> new DexFile(apk).entries()).
 * Under Robolectric there is no dex, the natives return null and no route is found. This shadow
 * answers entries() with the ARouter route classes found on the JVM class path instead.
 */
@Implements(DexFile.class)
public class ShadowDexFile {
    private static final String ROUTES = "com/alibaba/android/arouter/routes/";

    @Implementation
    protected Enumeration<String> entries() throws Exception {
        Set<String> names = new TreeSet<>();
        Enumeration<URL> urls = ShadowDexFile.class.getClassLoader().getResources(ROUTES);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if ("file".equals(url.getProtocol())) {
                File[] files = new File(url.toURI()).listFiles();
                if (files == null) continue;
                for (File f : files) {
                    add(names, ROUTES + f.getName());
                }
            } else if ("jar".equals(url.getProtocol())) {
                JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                for (JarEntry e : Collections.list(jar.entries())) {
                    add(names, e.getName());
                }
            }
        }
        return Collections.enumeration(names);
    }

    private static void add(Set<String> names, String path) {
        if (path.startsWith(ROUTES) && path.endsWith(".class") && path.indexOf('/', ROUTES.length()) < 0) {
            names.add(path.substring(0, path.length() - ".class".length()).replace('/', '.'));
        }
    }
}
