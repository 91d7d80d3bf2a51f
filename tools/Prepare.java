/*
 * Builds test-ready classes and resources from Android AARs in one pass through main. Each AAR is
 * unpacked once into target/aars, and its jars are copied into the main or the test class tree.
 * Its res folder is rewritten into res-fixed, keeping only the android: attributes and items named
 * in frameworkAttrs, so loadFrameworkAttrs must run before any fixResources call. A single aapt
 * package call compiles the project's and libraries' resources together. Its R.txt then supplies
 * the id values for each library's generated R class, and the test config and stamp are written
 * last.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Android build step run by Maven in generate-sources (java tools/Prepare.java FRAMEWORK_RES_APK):
 * unpacks the AARs' classes into target/classes (test-only AARs into target/test-classes), rewrites their
 * resources so that aapt v1 accepts them, runs aapt over the app's, the stand-ins' and the libraries'
 * resources, writes one R class per library package with the merged ids, and points Robolectric at the result.
 */
public class Prepare {
    /**
     * Absolute, so the aapt arguments and the paths written into test_config.properties do not
     * depend on the working directory.
     */
    static final Path TARGET = Paths.get("target").toAbsolutePath();
    /**
     * Manifest packages that writeLibraryR skips; "app" is also given to aapt as --extra-packages,
     * so aapt's own -J output holds that R class.
     */
    static final Set<String> OWN_R = Set.of("dev.fenlario.core", "dev.fenlario.navigation",
            "com.google.accompanist.drawablepainter", "com.velvotor.androidai", "app");
    /**
     * Filled once by loadFrameworkAttrs and read by fixXml, dropUnknownItems and fixStyleables;
     * while empty, every android: attribute and item would be stripped.
     */
    static Set<String> frameworkAttrs = new HashSet<>();

    public static void main(String[] args) throws Exception {
        // The framework resource APK path is required; with no argument this throws
        // ArrayIndexOutOfBoundsException.
        String frameworkRes = args[0];
        // Both files hold path-separator-joined lists; an AAR found in allAars but not in mainAars
        // is treated as test-only.
        List<Path> mainAars = readList(TARGET.resolve("aars-main.txt"));
        List<Path> allAars = readList(TARGET.resolve("aars-all.txt"));
        Path stamp = TARGET.resolve("aapt/stamp");
        Path classes = Files.createDirectories(TARGET.resolve("classes"));
        Path testClasses = Files.createDirectories(TARGET.resolve("test-classes"));
        loadFrameworkAttrs(frameworkRes);

        List<Path> resDirs = new ArrayList<>();
        Map<String, Path> libraryRTxt = new LinkedHashMap<>();
        for (Path aar : allAars) {
            // List.contains uses Path equality, so both lists must spell each AAR path
            // identically.
            boolean main = mainAars.contains(aar);
            // Every ".aar" in the file name is removed to form the folder name, e.g. "foo-1.0.aar"
            // gives aars/foo-1.0.
            Path dir = TARGET.resolve("aars").resolve(aar.getFileName().toString().replace(".aar", ""));
            // The marker is written only after unzip and fixResources return, so a run that fails
            // midway redoes this AAR next time.
            if (!Files.exists(dir.resolve(".done"))) {
                unzip(aar, dir);
                Path res = dir.resolve("res");
                if (Files.isDirectory(res)) fixResources(res, dir.resolve("res-fixed"));
                Files.writeString(dir.resolve(".done"), "");
            }
            Path into = main ? classes : testClasses;
            Path jar = dir.resolve("classes.jar");
            if (Files.exists(jar)) unzipClasses(jar, into);
            Path libs = dir.resolve("libs");
            if (Files.isDirectory(libs)) {
                try (Stream<Path> s = Files.list(libs)) {
                    for (Path l : s.filter(p -> p.toString().endsWith(".jar")).collect(Collectors.toList())) unzipClasses(l, into);
                }
            }
            // Collected in allAars order, which becomes the order of the -S arguments below.
            if (Files.isDirectory(dir.resolve("res-fixed"))) resDirs.add(dir.resolve("res-fixed"));
            String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
            // putIfAbsent lets the first AAR with a given package supply its R.txt; AARs without
            // an R.txt get no generated R.
            if (pkg != null && !OWN_R.contains(pkg) && Files.exists(dir.resolve("R.txt"))) libraryRTxt.putIfAbsent(pkg, dir.resolve("R.txt"));
        }

        Path gen = TARGET.resolve("generated-sources/r");
        Path symbols = Files.createDirectories(TARGET.resolve("aapt/symbols"));
        Files.createDirectories(gen);
        // -m creates package directories under -J, -f overwrites existing output, and
        // --auto-add-overlay lets later -S folders add resources that earlier ones lack.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", "src/main/AndroidManifest.xml", "-I", frameworkRes, "-J", gen.toString(),
                "-F", TARGET.resolve("resources.ap_").toString(), "--output-text-symbols", symbols.toString(),
                "--extra-packages", "app", "-S", "src/main/res"));
        // aapt v1 gives precedence to earlier -S folders, so src/main/res overrides stubs/res,
        // which overrides library resources.
        if (Files.isDirectory(Paths.get("stubs/res"))) { cmd.add("-S"); cmd.add("stubs/res"); }
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        if (Files.isDirectory(Paths.get("src/main/assets"))) { cmd.add("-A"); cmd.add("src/main/assets"); }
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // The output is read to the end before waitFor, so aapt cannot block on a full pipe.
        String out = new String(p.getInputStream().readAllBytes());
        int rc = p.waitFor();
        // String warnings, "Ignoring" lines and blank lines are dropped; everything else is
        // printed after aapt exits, even when it fails.
        for (String line : out.split("\n")) if (!line.contains("warning: string") && !line.isBlank() && !line.contains("Ignoring")) System.out.println("aapt: " + line);
        if (rc != 0) throw new IllegalStateException("aapt failed (" + rc + ")");

        // Keyed by "type name", e.g. "id foo", so library symbols can be matched regardless of
        // their own values.
        Map<String, String> merged = readSymbols(symbols.resolve("R.txt"));
        for (Map.Entry<String, Path> e : libraryRTxt.entrySet()) writeLibraryR(e.getKey(), e.getValue(), merged, gen);

        // Placed under com/android/tools in test-classes, where Robolectric reads
        // test_config.properties from the test classpath.
        Path cfg = Files.createDirectories(testClasses.resolve("com/android/tools"));
        Files.writeString(cfg.resolve("test_config.properties"),
                "android_merged_manifest=" + Paths.get("src/main/AndroidManifest.xml").toAbsolutePath() + "\n"
                + "android_resource_apk=" + TARGET.resolve("resources.ap_") + "\n"
                + "android_custom_package=com.velvotor.androidai\n");
        // Written only after every earlier step has succeeded.
        Files.createDirectories(stamp.getParent());
        Files.writeString(stamp, "");
    }

    static List<Path> readList(Path file) throws IOException {
        // A missing file or an empty or whitespace-only file yields an empty list.
        if (!Files.exists(file)) return List.of();
        String s = Files.readString(file).trim();
        if (s.isEmpty()) return List.of();
        return Arrays.stream(s.split(File.pathSeparator)).map(Paths::get).collect(Collectors.toList());
    }

    static void loadFrameworkAttrs(String apk) throws Exception {
        Process p = new ProcessBuilder("aapt", "dump", "resources", apk).redirectErrorStream(true).start();
        // Every android:attr/NAME occurrence anywhere in the dump text adds NAME; duplicates
        // collapse in the set.
        Matcher m = Pattern.compile("android:attr/([A-Za-z0-9_]+)").matcher(new String(p.getInputStream().readAllBytes()));
        while (m.find()) frameworkAttrs.add(m.group(1));
        p.waitFor();
    }

    static void unzip(Path zip, Path dir) throws IOException {
        // Clears the folder first so files from an earlier unpack cannot survive.
        deleteTree(dir);
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path out = dir.resolve(e.getName()).normalize();
                // Entries that normalize to a path outside dir, such as "../x", are skipped.
                if (!out.startsWith(dir)) continue;
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                // Copying from the ZipInputStream reads only the current entry's bytes.
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void unzipClasses(Path jar, Path into) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // The jar manifest is skipped so that separate jars do not each place one in the
                // class tree.
                if (e.isDirectory() || e.getName().startsWith("META-INF/MANIFEST")) continue;
                Path out = into.resolve(e.getName()).normalize();
                // Existing files are kept, so the first jar to supply a path wins.
                if (!out.startsWith(into) || Files.exists(out)) continue;
                Files.createDirectories(out.getParent());
                Files.copy(in, out);
            }
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        // Returns the first package="..." value anywhere in the manifest text.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    // ---- aapt v1 rewrites of library resources
    static final Pattern VERSION = Pattern.compile("-v(\\d+)(?:-|$)");

    static void fixResources(Path res, Path out) throws IOException {
        deleteTree(out);
        // A first pass over the values folders collects every macro; sorting makes a later
        // folder's definition replace an earlier one with the same name.
        Map<String, String> macros = new HashMap<>();
        try (Stream<Path> dirs = Files.list(res)) {
            for (Path d : dirs.sorted().collect(Collectors.toList())) {
                if (!d.getFileName().toString().startsWith("values")) continue;
                try (Stream<Path> fs = Files.list(d)) {
                    for (Path f : fs.collect(Collectors.toList())) {
                        Matcher m = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>").matcher(Files.readString(f));
                        while (m.find()) macros.put(m.group(1), m.group(2).trim());
                    }
                }
            }
        }
        try (Stream<Path> dirs = Files.list(res)) {
            for (Path d : dirs.collect(Collectors.toList())) {
                String name = d.getFileName().toString();
                Matcher v = VERSION.matcher(name);
                // Folders qualified for API levels above 29 are left out of res-fixed entirely.
                if (v.find() && Integer.parseInt(v.group(1)) > 29) continue;
                boolean navigation = name.startsWith("navigation");
                // Navigation folders are written as xml folders, e.g. "navigation" becomes "xml".
                Path target = out.resolve(navigation ? name.replace("navigation", "xml") : name);
                Files.createDirectories(target);
                try (Stream<Path> fs = Files.list(d)) {
                    for (Path f : fs.collect(Collectors.toList())) {
                        Path t = target.resolve(f.getFileName());
                        // Non-XML files are copied byte for byte.
                        if (!f.toString().endsWith(".xml")) { Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING); continue; }
                        Files.writeString(t, fixXml(Files.readString(f), name.startsWith("values"), macros));
                    }
                }
            }
        }
    }

    static String fixXml(String s, boolean values, Map<String, String> macros) {
        // Each "@macro/name" reference is replaced with the macro's trimmed body, and then the
        // definitions themselves are removed.
        for (Map.Entry<String, String> e : macros.entrySet()) s = s.replace("@macro/" + e.getKey(), e.getValue());
        s = s.replaceAll("<macro name=\"[^\"]+\">[^<]*</macro>", "");
        // android: attributes API 29 does not know
        Matcher a = Pattern.compile("\\s+android:([A-Za-z0-9_]+)=\"[^\"]*\"").matcher(s);
        // Each android:NAME="..." attribute is kept only if the framework declares NAME; otherwise
        // it is removed with its leading whitespace, and quoteReplacement keeps any $ or \ in the
        // kept text literal.
        StringBuilder sb = new StringBuilder();
        while (a.find()) a.appendReplacement(sb, frameworkAttrs.contains(a.group(1)) ? Matcher.quoteReplacement(a.group()) : "");
        a.appendTail(sb);
        s = sb.toString();
        if (values) {
            // <id name="x"/> becomes <item type="id" name="x"/>.
            s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            // A dimen ending in %, e.g. <dimen name="w">50%</dimen>, becomes <item type="dimen"
            // format="fraction" name="w">50%</item>.
            s = s.replaceAll("<dimen name=\"([^\"]+)\"(\\s+format=\"fraction\")?>([^<]*%)</dimen>",
                    "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$3</item>");
            s = dropUnknownItems(s);
            s = fixStyleables(s);
        } else {
            // In layouts and other non-values XML, every "@id/x" reference becomes "@+id/x", so
            // the reference also declares the id.
            s = s.replace("\"@id/", "\"@+id/");
        }
        return s;
    }

    static String dropUnknownItems(String s) {
        // Matches a style item named android:NAME, either self-closing or with a text body, and
        // removes it when the framework lacks NAME.
        Matcher m = Pattern.compile("<item name=\"android:([A-Za-z0-9_]+)\"[^>]*?(/>|>[^<]*</item>)").matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, frameworkAttrs.contains(m.group(1)) ? Matcher.quoteReplacement(m.group()) : "");
        m.appendTail(sb);
        return sb.toString();
    }

    static String fixStyleables(String s) {
        // Each declare-styleable block is rebuilt separately, so duplicate checking is per block.
        Matcher m = Pattern.compile("(?s)<declare-styleable[^>]*>.*?</declare-styleable>").matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String block = m.group();
            Set<String> seen = new HashSet<>();
            Matcher attr = Pattern.compile("(?s)<attr\\s[^>]*?name=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)").matcher(block);
            StringBuilder b = new StringBuilder();
            while (attr.find()) {
                String n = attr.group(1);
                String text = attr.group();
                // Only the first attr with a given name survives in a block, e.g. two <attr
                // name="a"/> leave one.
                if (!seen.add(n)) text = "";
                else if (n.startsWith("android:")) {
                    // substring(8) drops the "android:" prefix; known framework attrs lose their
                    // format, and unknown ones are removed.
                    text = frameworkAttrs.contains(n.substring(8)) ? text.replaceAll("\\s+format=\"[^\"]*\"", "") : "";
                }
                attr.appendReplacement(b, Matcher.quoteReplacement(text));
            }
            attr.appendTail(b);
            m.appendReplacement(sb, Matcher.quoteReplacement(b.toString()));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    // ---- R classes
    static Map<String, String> readSymbols(Path rTxt) throws IOException {
        Map<String, String> map = new HashMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            // R.txt lines look like "int id foo 0x7f..."; the limit of 4 keeps an int[] value such
            // as "{ 0x1, 0x2 }" in one field.
            String[] p = line.split(" ", 4);
            if (p.length == 4) map.put(p[1] + " " + p[2], line);
        }
        return map;
    }

    /**
     * Rewrites a library's R.txt into Java, replacing each value with the one aapt assigned in the
     * merged table for the same type and name.
     */
    static void writeLibraryR(String pkg, Path rTxt, Map<String, String> merged, Path gen) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            String[] p = line.split(" ", 4);
            if (p.length < 4) continue;
            String m = merged.get(p[1] + " " + p[2]);
            String value;
            if (m != null) value = m.split(" ", 4)[3];
            else {
                // A symbol missing from the merged table gets "{ }" for int[] or "0" otherwise, so
                // the generated class still compiles.
                value = p[0].equals("int[]") ? "{ }" : "0";
                System.out.println("warning: no compiled resource for " + pkg + " " + p[1] + "/" + p[2]);
            }
            // The TreeMap keeps the nested type classes in alphabetical order, and each field
            // keeps its R.txt order.
            types.computeIfAbsent(p[1], k -> new StringBuilder())
                    .append("    public static ").append(p[0]).append(' ').append(p[2]).append(" = ").append(value).append(";\n");
        }
        StringBuilder src = new StringBuilder("package " + pkg + ";\n\n/** Resource ids of this library, as aapt assigned them in the merged table. */\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> t : types.entrySet()) {
            src.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
        }
        src.append("}\n");
        // A package "a.b" is written to gen/a/b/R.java.
        Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, src.toString());
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts children before their parents, so each folder is empty when it is
            // deleted.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
