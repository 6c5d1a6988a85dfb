import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The Android build steps Maven has no plugin for, run in generate-sources:
 * unpacks each AAR of target/aars (classes onto target/classes, assets into target/assets),
 * runs aapt on the manifest and resources (R.java and target/resources.ap_), and writes the
 * test_config.properties through which Robolectric finds them.
 *
 * Arguments: project directory, aapt executable, framework-res.apk.
 */
public class AndroidBuild {
    public static void main(String[] args) throws Exception {
        Path base = Path.of(args[0]).toAbsolutePath();
        Path target = base.resolve("target");
        Path classes = Files.createDirectories(target.resolve("classes"));
        Path assets = Files.createDirectories(target.resolve("assets"));
        Path gen = Files.createDirectories(target.resolve("generated-sources/r"));

        try (Stream<Path> aars = Files.list(target.resolve("aars"))) {
            for (Path aar : aars.filter(p -> p.toString().endsWith(".aar")).toList()) {
                unpackAar(aar, classes, assets);
            }
        }
        Path ownAssets = base.resolve("src/main/assets");
        if (Files.isDirectory(ownAssets)) copyTree(ownAssets, assets);

        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path apk = target.resolve("resources.ap_");
        List<String> aapt = new ArrayList<>(List.of(args[1], "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", manifest.toString(), "-S", base.resolve("src/main/res").toString(),
                "-I", args[2], "-J", gen.toString(), "-F", apk.toString(), "-A", assets.toString()));
        Process process = new ProcessBuilder(aapt).inheritIO().start();
        if (process.waitFor() != 0) throw new IllegalStateException("aapt failed: " + String.join(" ", aapt));

        Path config = Files.createDirectories(target.resolve("test-classes/com/android/tools"))
                .resolve("test_config.properties");
        Files.writeString(config, "android_merged_manifest=" + manifest + "\n"
                + "android_resource_apk=" + apk + "\n"
                + "android_custom_package=com.norvelin.whitelabel\n");
    }

    /** classes.jar and libs/*.jar go onto the class path; assets/ joins the app's assets. */
    private static void unpackAar(Path aar, Path classes, Path assets) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(aar))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                String name = entry.getName();
                if (entry.isDirectory()) continue;
                if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                    unpackJar(zip, classes);
                } else if (name.startsWith("assets/")) {
                    Path out = assets.resolve(name.substring("assets/".length()));
                    Files.createDirectories(out.getParent());
                    Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    private static void unpackJar(InputStream in, Path classes) throws IOException {
        ZipInputStream jar = new ZipInputStream(in);
        for (ZipEntry entry; (entry = jar.getNextEntry()) != null; ) {
            String name = entry.getName();
            if (entry.isDirectory() || name.startsWith("META-INF/MANIFEST") || name.matches("META-INF/.*\\.(SF|RSA|DSA)")) {
                continue;
            }
            Path out = classes.resolve(name).normalize();
            if (!out.startsWith(classes)) continue;
            Files.createDirectories(out.getParent());
            Files.copy(jar, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    private static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> files = Files.walk(from)) {
            for (Path file : files.filter(Files::isRegularFile).toList()) {
                Path out = to.resolve(from.relativize(file).toString());
                Files.createDirectories(out.getParent());
                Files.copy(file, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
