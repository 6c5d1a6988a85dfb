/*
 * Prepares a Maven Android project for compiling and testing. main clears stale generated classes,
 * then unpacks each .aar file in target/aars into shared class, asset and staged resource
 * directories. It then runs aapt once over the app's resources plus each staged directory. Library
 * XML passes through patchForAapt, and through inlineAttrsToFiles when it holds inline aapt:attr
 * blocks, before it is written. The app's R.java that aapt writes supplies the ids, which
 * writeLibraryR copies into one R class per library package, using the names collected from R.txt
 * during unpacking. The order matters: unpacking must finish before aapt runs, and aapt must
 * succeed before any library R is written.
 */
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * The Android build steps Maven has no plugin for, run in generate-sources:
 * unpacks each AAR of target/aars (classes onto target/classes, assets into target/assets),
 * runs aapt on the manifest and resources (R.java and target/resources.ap_), and writes the
 * test_config.properties through which Robolectric finds them. Each library gets its own R class,
 * the names from its R.txt and the ids from the app's R.
 *
 * Library resources are staged under target/aar-res with the patches aapt 1 (API 29) needs, and
 * passed after the app's own, which win.
 *
 * Arguments: project directory, aapt executable, framework-res.apk.
 */
public class AndroidBuild {
    public static void main(String[] args) throws Exception {
        // Made absolute so the paths handed to aapt and written to test_config.properties do not
        // depend on the working directory.
        Path base = Path.of(args[0]).toAbsolutePath();
        Path target = base.resolve("target");
        Path classes = Files.createDirectories(target.resolve("classes"));
        // Dagger and Hilt skip what an earlier build left on the class path (the root's sentinel,
        // members injectors), while kapt has already dropped the sources it generated then: the
        // project's own classes are compiled anew each build.
        deleteTree(classes.resolve("dagger/hilt/internal/processedrootsentinel/codegen"));
        deleteTree(classes.resolve("hilt_aggregated_deps"));
        deleteTree(classes.resolve("com/norvelin"));
        Path assets = Files.createDirectories(target.resolve("assets"));
        Path gen = Files.createDirectories(target.resolve("generated-sources/r"));

        // Maps each library package name to its R.txt text, filled by unpackAar; a TreeMap so the
        // R classes are written in package order.
        Map<String, String> libraryRs = new TreeMap<>();
        Path stagedRes = target.resolve("aar-res");
        // The staging tree is rebuilt from scratch, so resources of an AAR no longer in
        // target/aars cannot reach aapt.
        deleteTree(stagedRes);
        List<String> resDirs = new ArrayList<>();
        try (Stream<Path> aars = Files.list(target.resolve("aars"))) {
            // Only .aar files are taken, sorted by name, so the -S directories are passed in the
            // same order on every build.
            for (Path aar : aars.filter(p -> p.toString().endsWith(".aar")).sorted().toList()) {
                // Each AAR stages into a directory named after its file, e.g.
                // target/aars/lib-1.0.aar into target/aar-res/lib-1.0.
                Path res = stagedRes.resolve(aar.getFileName().toString().replace(".aar", ""));
                // A library with no res/ entries adds no -S pair, since nothing was staged for it.
                if (unpackAar(aar, classes, assets, res, libraryRs)) {
                    resDirs.add("-S");
                    resDirs.add(res.toString());
                }
            }
        }
        Path ownAssets = base.resolve("src/main/assets");
        // Copied after the AARs with REPLACE_EXISTING, so an app asset overrides a library asset
        // at the same relative path.
        if (Files.isDirectory(ownAssets)) copyTree(ownAssets, assets);

        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path apk = target.resolve("resources.ap_");
        // -m creates package directories under -J, --auto-add-overlay lets the library directories
        // add resources the app does not define, -I puts the framework-res.apk from args[2] on the
        // include path, -F writes the resource package and -A adds the merged assets.
        List<String> aapt = new ArrayList<>(List.of(args[1], "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", manifest.toString(), "-S", base.resolve("src/main/res").toString(),
                "-I", args[2], "-J", gen.toString(), "-F", apk.toString(), "-A", assets.toString()));
        // Library directories follow src/main/res on the command line.
        aapt.addAll(resDirs);
        // inheritIO sends aapt's output and errors to the build's own console.
        Process process = new ProcessBuilder(aapt).inheritIO().start();
        // A nonzero exit stops the build with the full command line in the message, before
        // writeLibraryR reads the app's R.
        if (process.waitFor() != 0) throw new IllegalStateException("aapt failed: " + String.join(" ", aapt));
        // The app's R.java as aapt just wrote it under -J, parsed into "type/name" keys.
        Map<String, String> appIds = readIds(gen.resolve("com/norvelin/whitelabel/R.java"));
        for (Map.Entry<String, String> library : libraryRs.entrySet()) {
            // The app's own package is skipped: aapt already wrote its R at that path, and writing
            // it again would replace it.
            if (library.getKey().equals("com.norvelin.whitelabel")) continue;
            writeLibraryR(gen, library.getKey(), library.getValue(), appIds);
        }

        // The com/android/tools directory under test-classes puts the file on the test class path
        // as com/android/tools/test_config.properties.
        Path config = Files.createDirectories(target.resolve("test-classes/com/android/tools"))
                .resolve("test_config.properties");
        Files.writeString(config, "android_merged_manifest=" + manifest + "\n"
                + "android_resource_apk=" + apk + "\n"
                + "android_custom_package=com.norvelin.whitelabel\n");
    }

    /** classes.jar and libs/*.jar go onto the class path; assets/ joins the app's assets. */
    private static boolean unpackAar(Path aar, Path classes, Path assets, Path res, Map<String, String> libraryRs)
            throws Exception {
        // Every file entry is read into memory first, sorted by name, because the macros must be
        // known before any resource file is patched.
        Map<String, byte[]> entries = new TreeMap<>();
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(aar))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                if (!entry.isDirectory()) entries.put(entry.getName(), zip.readAllBytes());
            }
        }
        // <macro name="x">value</macro> of this library's values, expanded where @macro/x is used.
        Map<String, String> macros = new HashMap<>();
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        entries.forEach((name, bytes) -> {
            if (name.matches("res/values[^/]*/.*\\.xml")) {
                for (Matcher m = macro.matcher(new String(bytes)); m.find(); ) macros.put(m.group(1), m.group(2).trim());
            }
        });
        String rTxt = null;
        String manifest = null;
        boolean hasRes = false;
        for (Map.Entry<String, byte[]> entry : entries.entrySet()) {
            String name = entry.getKey();
            if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                unpackJar(new ByteArrayInputStream(entry.getValue()), classes);
            } else if (name.equals("R.txt")) {
                // R.txt and AndroidManifest.xml are kept as text so the library's R can be
                // registered after the loop.
                rTxt = new String(entry.getValue());
            } else if (name.equals("AndroidManifest.xml")) {
                manifest = new String(entry.getValue());
            } else if (name.startsWith("res/") && name.endsWith(".xml")) {
                // Holds the patched file and, after inlining, its generated sibling files, all
                // written by the loop below.
                Map<String, String> files = new TreeMap<>();
                files.put(name, patchForAapt(name, new String(entry.getValue()), macros));
                // Only files that still contain aapt:attr blocks after patching are parsed as XML;
                // the rest are written as patched text.
                if (files.get(name).contains("<aapt:attr")) inlineAttrsToFiles(name, files);
                for (Map.Entry<String, String> file : files.entrySet()) {
                    // Entry names keep their path below res/, e.g. res/layout/a.xml is written to
                    // layout/a.xml inside the staging directory.
                    Path out = res.resolve(file.getKey().substring("res/".length()));
                    Files.createDirectories(out.getParent());
                    Files.writeString(out, file.getValue());
                }
                hasRes = true;
            } else if (name.startsWith("res/")) {
                Path out = res.resolve(name.substring("res/".length()));
                Files.createDirectories(out.getParent());
                Files.write(out, entry.getValue());
                hasRes = true;
            } else if (name.startsWith("assets/")) {
                Path out = assets.resolve(name.substring("assets/".length()));
                Files.createDirectories(out.getParent());
                Files.write(out, entry.getValue());
            }
        }
        // A library R is registered only when R.txt has content and the manifest declares a
        // package.
        if (rTxt != null && !rTxt.isBlank() && manifest != null) {
            Matcher pkg = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
            // Two AARs with the same package have their R.txt texts joined with a newline, so one
            // R class holds both sets of names.
            if (pkg.find()) libraryRs.merge(pkg.group(1), rTxt, (a, b) -> a + "\n" + b);
        }
        // True once any res/ file was staged, which tells main to pass this directory to aapt.
        return hasRes;
    }

    /** Rewrites what aapt 1 cannot read in a library's resource file into forms it can. */
    static String patchForAapt(String name, String xml, Map<String, String> macros) {
        // <id name="x"/> is newer syntax for an id item.
        xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        // Macros: definitions go, uses take their (possibly nested) value.
        xml = xml.replaceAll("\\s*<macro name=\"[^\"]+\">[^<]*</macro>", "");
        // Each pass replaces the uses it knows, so a macro whose value is another @macro/
        // reference expands in a later pass, up to five passes. Unknown names are put back
        // unchanged, so their text remains after the loop. quoteReplacement keeps $ and \ in a
        // value literal.
        for (int i = 0; i < 5 && xml.contains("@macro/"); i++) {
            xml = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(xml)
                    .replaceAll(m -> Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
        }
        // A framework attribute inside a styleable may not restate its format.
        xml = Pattern.compile("<attr\\b[^>]*\\bname=\"android:[^>]*>").matcher(xml)
                .replaceAll(m -> Matcher.quoteReplacement(m.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
        // android:lStar is newer than API 29: a local attribute of the same styleable name.
        xml = xml.replaceAll("<attr name=\"android:lStar\"\\s*/>", "<attr name=\"android_lStar\" format=\"float\"/>");
        // Attribute uses become app:lStar=. When the file has no app prefix yet, its declaration
        // is inserted just before xmlns:android=; a file without xmlns:android= gets none.
        if (xml.contains("android:lStar=")) {
            xml = xml.replace("android:lStar=", "app:lStar=");
            if (!xml.contains("xmlns:app=")) {
                xml = xml.replaceFirst("xmlns:android=", "xmlns:app=\"http://schemas.android.com/apk/res-auto\" xmlns:android=");
            }
        }
        // Framework color references named system_* are each replaced by one fixed color literal.
        xml = xml.replaceAll("@android:color/system_[a-z_0-9]+", "#FF808080");
        // Percent dimensions become fraction items, e.g. <dimen name="w">50%p</dimen> turns into
        // <item type="dimen" name="w" format="fraction">50%p</item>. A value without % does not
        // match and stays a dimen.
        xml = xml.replaceAll("<dimen name=\"([^\"]+)\">([0-9.]+%p?)</dimen>", "<item type=\"dimen\" name=\"$1\" format=\"fraction\">$2</item>");
        // Outside values files, every "@id/ reference becomes "@+id/, which declares the id where
        // it is referenced.
        if (!name.startsWith("res/values")) xml = xml.replace("\"@id/", "\"@+id/");
        return xml;
    }

    /**
     * Inline {@code <aapt:attr name="a"><x/></aapt:attr>} (aapt 2 only): each x becomes a sibling file
     * of the same type, named like the file plus "__n", and its parent gets a="@type/that name".
     */
    static void inlineAttrsToFiles(String name, Map<String, String> files) throws Exception {
        String aaptNs = "http://schemas.android.com/aapt";
        String xmlnsNs = "http://www.w3.org/2000/xmlns/";
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Document doc = factory.newDocumentBuilder()
                .parse(new InputSource(new StringReader(files.get(name))));
        Element root = doc.getDocumentElement();
        // All aapt:attr elements in document order, so nested ones come after the element that
        // contains them.
        NodeList attrs = doc.getElementsByTagNameNS(aaptNs, "attr");
        // For res/drawable-v24/ic.xml the type is drawable, with the qualifiers after the first -
        // dropped, and the base name is ic.
        String type = name.split("/")[1].replaceAll("-.*", "");
        String base = name.substring(name.lastIndexOf('/') + 1).replace(".xml", "");
        List<Element> inline = new ArrayList<>();
        // Copied into a list because the live NodeList would shift as elements are removed below.
        for (int i = 0; i < attrs.getLength(); i++) inline.add((Element) attrs.item(i));
        // Going backwards handles a nested block before its enclosing one, so the outer content
        // copied later already holds a reference in place of the nested block.
        for (int i = inline.size() - 1; i >= 0; i--) { // innermost first
            Element attr = inline.get(i);
            Element parent = (Element) attr.getParentNode();
            Element content = null;
            // The last element child is taken as the inline resource; text and whitespace nodes
            // are passed over.
            for (Node n = attr.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element e) content = e;
            }
            // The index in document order names the file, e.g. ic__0, so each block gets a
            // distinct name.
            String fileName = base + "__" + i;
            Document inner = factory.newDocumentBuilder().newDocument();
            Element innerRoot = (Element) inner.importNode(content, true);
            NamedNodeMap rootAttrs = root.getAttributes();
            // The root's xmlns declarations are copied so prefixes such as android: used in the
            // inline content resolve in the new file.
            for (int a = 0; a < rootAttrs.getLength(); a++) {
                Attr ns = (Attr) rootAttrs.item(a);
                if (xmlnsNs.equals(ns.getNamespaceURI())) innerRoot.setAttributeNS(xmlnsNs, ns.getName(), ns.getValue());
            }
            inner.appendChild(innerRoot);
            // The sibling lands in the same directory, e.g. res/drawable-v24/ic__0.xml.
            files.put(name.substring(0, name.lastIndexOf('/') + 1) + fileName + ".xml", toXml(inner));
            String attrName = attr.getAttribute("name");
            // For android:drawable the prefix android resolves through the root's declarations; an
            // unprefixed name is set with no namespace.
            String prefix = attrName.contains(":") ? attrName.substring(0, attrName.indexOf(':')) : null;
            String nsUri = prefix == null ? null : root.lookupNamespaceURI(prefix);
            // The parent gets e.g. android:drawable="@drawable/ic__0" in place of the block
            // removed next.
            parent.setAttributeNS(nsUri, attrName, "@" + type + "/" + fileName);
            parent.removeChild(attr);
        }
        // The main file is serialized once, after every block has been replaced.
        files.put(name, toXml(doc));
    }

    private static String toXml(Document doc) throws Exception {
        StringWriter out = new StringWriter();
        TransformerFactory.newInstance().newTransformer()
                .transform(new DOMSource(doc), new StreamResult(out));
        return out.toString();
    }

    /** "type/name" to the value aapt gave it in the app's R ("0x7f..." or "{ ... }"). */
    private static Map<String, String> readIds(Path appR) throws IOException {
        Map<String, String> ids = new HashMap<>();
        String type = null;
        // One pattern alternates: "class X {" sets the current type, and each int or int[] field
        // records its value under type/name. [^;]+ takes the value up to the semicolon, so a
        // multi-line array initializer is kept whole. E.g. class drawable { then int
        // ic=0x7f010000; gives drawable/ic to 0x7f010000.
        Matcher m = Pattern.compile("class (\\w+) \\{|int(\\[\\])? (\\w+)\\s*=\\s*([^;]+);", Pattern.DOTALL)
                .matcher(Files.readString(appR));
        while (m.find()) {
            // Fields are keyed by the most recent class header, since aapt writes each type's
            // fields inside its own nested class.
            if (m.group(1) != null) type = m.group(1);
            else ids.put(type + "/" + m.group(3), m.group(4).trim());
        }
        return ids;
    }

    private static void writeLibraryR(Path gen, String pkg, String rTxt, Map<String, String> appIds) throws IOException {
        Map<String, Map<String, String>> types = new TreeMap<>();
        // R.txt lines look like "int drawable ic 0x7f010000" or "int[] styleable View {
        // 0x7f010001, 0x7f010002 }"; the split limit of 4 keeps the array braces in one part.
        for (String line : rTxt.split("\n")) {
            String[] parts = line.trim().split(" ", 4);
            // Blank or short lines, including the one left by joining two R.txt texts, are
            // skipped.
            if (parts.length < 4) continue;
            boolean array = parts[0].equals("int[]");
            // The app's value wins, so library code sees the ids in resources.ap_; a name the app
            // R lacks keeps the library's own R.txt value.
            String value = appIds.getOrDefault(parts[1] + "/" + parts[2], parts[3].trim());
            // Within a type, fields sort by name and a repeated name keeps its last line, so
            // joined R.txt texts give each field once. E.g. the styleable line becomes "int[] View
            // = new int[]{ 0x7f010001, 0x7f010002 }".
            types.computeIfAbsent(parts[1], t -> new TreeMap<>())
                    .put(parts[2], (array ? "int[] " : "int ") + parts[2] + " = " + (array ? "new int[]" : "") + value);
        }
        StringBuilder r = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        types.forEach((type, fields) -> {
            r.append("  public static final class ").append(type).append(" {\n");
            fields.values().forEach(f -> r.append("    public static ").append(f).append(";\n"));
            r.append("  }\n");
        });
        // Package a.b.c is written to a/b/c/R.java under the generated-sources directory, beside
        // the app's R.
        Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, r.append("}\n").toString());
    }

    private static void unpackJar(InputStream in, Path classes) throws IOException {
        ZipInputStream jar = new ZipInputStream(in);
        for (ZipEntry entry; (entry = jar.getNextEntry()) != null; ) {
            String name = entry.getName();
            // Directory entries, the jar manifest and signature files are not copied, since they
            // describe their own jar and not the merged classes directory.
            if (entry.isDirectory() || name.startsWith("META-INF/MANIFEST") || name.matches("META-INF/.*\\.(SF|RSA|DSA)")) {
                continue;
            }
            // classes is absolute, so normalize plus startsWith skips any entry whose name, such
            // as ../x, resolves outside it.
            Path out = classes.resolve(name).normalize();
            if (!out.startsWith(classes)) continue;
            Files.createDirectories(out.getParent());
            // Copies the current entry's bytes; a class already present from an earlier jar is
            // replaced, so the later jar in sorted order wins.
            Files.copy(jar, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /**
     * A missing directory is a no-op; reverse path order deletes children before their parents.
     */
    private static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> files = Files.walk(dir)) {
            for (Path p : files.sorted(Comparator.reverseOrder()).toList()) Files.delete(p);
        }
    }

    /**
     * Copies regular files only, creating their directories as needed, and overwrites existing
     * files.
     */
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
