/*
 * Prepares Android library archives and their resources for aapt, in two separate runs chosen by
 * the first argument. The unpack run extracts each archive once into its own folder. The aapt run
 * reads those folders, copies each library's res tree through mend, and appends each copy as
 * another -S input. mend rewrites values XML with a chain of regular-expression passes in
 * mendValues and dropRepeatedAttrs. The R package list joins the packages given on the command
 * line with the package found in each library manifest, without repeats, and the test
 * configuration is written only when aapt exits with status 0.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Build steps for the Android libraries and resources.
 * "unpack BASEDIR": unzips each target/aar-files/NAME.aar into target/aar/NAME/ and marks target/aar/unpacked.
 * "aapt BASEDIR FRAMEWORK_APK R_PACKAGES": mends the unpacked libraries' resources so that Debian's aapt (aapt1)
 * reads them, runs aapt over the app's and the libraries' resources into target/resources.ap_ and the R classes
 * (R_PACKAGES, colon separated, and each library's package), and writes the test_config.properties through which
 * Robolectric finds the app.
 */
public class AndroidResources {
    static final Pattern ID = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
    static final Pattern ATTR = Pattern.compile("<attr\\b[^>]*>");
    /**
     * Matches a dimen whose text ends in %; for example <dimen name="w">50%</dimen> becomes an
     * item named w of type dimen with format fraction that holds 50%.
     */
    static final Pattern PERCENT_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>([^<]*%)</dimen>");
    /**
     * Non-greedy with DOTALL, so each match spans line breaks but stops at its own closing tag,
     * not at the last one in the file.
     */
    static final Pattern STYLEABLE = Pattern.compile("(?s)<declare-styleable[^>]*>.*?</declare-styleable>");
    static final Pattern STYLEABLE_ATTR = Pattern.compile("(?s)\\s*<attr\\s+[^>]*?name=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)");
    /**
     * Matches any folder name containing -v3 followed by a digit, such as values-v31 or
     * drawable-v30; mend leaves these folders out entirely.
     */
    static final Pattern V3X = Pattern.compile(".*-v3\\d.*");
    static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");

    public static void main(String[] args) throws Exception {
        // Only the word unpack selects extraction; any other first word runs the aapt step, which
        // drops that word so the arguments become BASEDIR, FRAMEWORK_APK, R_PACKAGES.
        if (args[0].equals("unpack")) {
            unpack(Path.of(args[1]).toAbsolutePath().resolve("target"));
            return;
        }
        args = java.util.Arrays.copyOfRange(args, 1, args.length);
        Path base = Path.of(args[0]).toAbsolutePath();
        Path target = base.resolve("target");
        Path mended = target.resolve("aar-res");
        // Insertion-ordered, so command-line packages come first, library packages follow, and a
        // package named twice is listed once.
        Set<String> packages = new LinkedHashSet<>(List.of(args[2].split(":")));
        List<String> command = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", args[1], "-J", target.resolve("generated-sources/r").toString(),
                "-F", target.resolve("resources.ap_").toString(), "-S", base.resolve("src/main/res").toString()));
        Files.createDirectories(target.resolve("generated-sources/r"));
        try (Stream<Path> aars = Files.list(target.resolve("aar"))) {
            // Sorted, so the -S order and the package order are the same on every run whatever
            // order the file system lists entries in.
            for (Path aar : aars.sorted().toList()) {
                Path manifest = aar.resolve("AndroidManifest.xml");
                // Entries without a manifest, such as the unpacked marker file, add neither a
                // package nor resources.
                if (!Files.exists(manifest)) continue;
                Matcher m = PACKAGE.matcher(Files.readString(manifest));
                if (m.find()) packages.add(m.group(1));
                Path res = aar.resolve("res");
                // A library without a res folder still adds its package, so an R class is still
                // generated for it.
                if (!Files.isDirectory(res)) continue;
                Path out = mended.resolve(aar.getFileName());
                mend(res, out);
                command.add("-S");
                command.add(out.toString());
            }
        }
        // The app's own package is taken out of the extra list; test_config below names it as
        // android_custom_package.
        packages.remove("co.belvirex.app");
        command.add("--extra-packages");
        command.add(String.join(":", packages));
        Process aapt = new ProcessBuilder(command).inheritIO().start();
        // aapt's output reaches this console through inheritIO; a non-zero exit stops the build
        // with status 1 before the test config is written.
        if (aapt.waitFor() != 0) System.exit(1);
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml")
                + "\nandroid_resource_apk=" + target.resolve("resources.ap_")
                + "\nandroid_custom_package=co.belvirex.app\n");
    }

    static void unpack(Path target) throws IOException {
        try (Stream<Path> aars = Files.list(target.resolve("aar-files"))) {
            for (Path aar : aars.toList()) {
                Path out = target.resolve("aar").resolve(aar.getFileName().toString().replaceAll("\\.aar$", ""));
                // A library whose folder already has AndroidManifest.xml is not extracted again,
                // so later runs only unpack new archives.
                if (Files.exists(out.resolve("AndroidManifest.xml"))) continue;
                try (java.util.zip.ZipInputStream zip = new java.util.zip.ZipInputStream(Files.newInputStream(aar))) {
                    for (java.util.zip.ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                        // Each entry is normalized and resolved under the library folder;
                        // directory entries, and entries whose path would end up outside that
                        // folder (for example ../x), are not written.
                        Path file = out.resolve(entry.getName()).normalize();
                        if (entry.isDirectory() || !file.startsWith(out)) continue;
                        Files.createDirectories(file.getParent());
                        // Copies only the current entry, because ZipInputStream signals end of
                        // stream at the end of each entry and stays open for the next one.
                        Files.copy(zip, file, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                    }
                }
                // An archive without classes.jar gets one that holds only a META-INF/ directory
                // entry, so each unpacked library folder has a jar.
                if (!Files.exists(out.resolve("classes.jar"))) {
                    try (java.util.zip.ZipOutputStream empty = new java.util.zip.ZipOutputStream(Files.newOutputStream(out.resolve("classes.jar")))) {
                        empty.putNextEntry(new java.util.zip.ZipEntry("META-INF/"));
                    }
                }
            }
        }
        // The marker is rewritten at the end of every run, even when every archive was skipped.
        Files.writeString(target.resolve("aar/unpacked"), "");
    }

    static void mend(Path res, Path out) throws IOException {
        try (Stream<Path> folders = Files.list(res)) {
            for (Path folder : folders.toList()) {
                String name = folder.getFileName().toString();
                if (V3X.matcher(name).matches()) continue;
                Path to = out.resolve(name);
                Files.createDirectories(to);
                try (Stream<Path> files = Files.list(folder)) {
                    for (Path file : files.toList()) {
                        String fileName = file.getFileName().toString();
                        if (!fileName.endsWith(".xml")) {
                            Files.copy(file, to.resolve(fileName), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                            continue;
                        }
                        String text = Files.readString(file, StandardCharsets.UTF_8);
                        text = name.startsWith("values") ? mendValues(text) : text.replace("\"@id/", "\"@+id/");
                        Files.writeString(to.resolve(fileName), text, StandardCharsets.UTF_8);
                    }
                }
            }
        }
    }

    /**
     * The passes run in order: ids and percent dimens become items, then format= is stripped from
     * every <attr> tag that names an android: attribute, then each declare-styleable is fixed. The
     * strip comes first so the lStar rewrite below still matches: <attr name="android:lStar"
     * format="float"/> has already become <attr name="android:lStar"/>.
     */
    static String mendValues(String text) {
        text = ID.matcher(text).replaceAll("<item type=\"id\" name=\"$1\"/>");
        text = PERCENT_DIMEN.matcher(text).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
        Matcher m = ATTR.matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String attr = m.group();
            if (attr.contains("name=\"android:")) attr = attr.replaceAll("\\s+format=\"[^\"]*\"", "");
            // quoteReplacement keeps any $ or backslash in the tag as literal text instead of
            // reading it as a group reference.
            m.appendReplacement(sb, Matcher.quoteReplacement(attr));
        }
        m.appendTail(sb);
        text = sb.toString();
        m = STYLEABLE.matcher(text);
        sb = new StringBuilder();
        while (m.find()) {
            String styleable = m.group();
            if (styleable.contains("name=\"ColorStateListItem\"")) {
                styleable = styleable.replaceAll("<attr\\s+name=\"android:lStar\"\\s*/>", "<attr format=\"float\" name=\"android_lStar\"/>");
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(dropRepeatedAttrs(styleable)));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * Keeps the first attr entry of each name within one styleable and deletes later ones together
     * with their leading whitespace; entries a, b, a leave a, b. Text between entries is kept
     * unchanged.
     */
    static String dropRepeatedAttrs(String styleable) {
        Set<String> seen = new LinkedHashSet<>();
        Matcher m = STYLEABLE_ATTR.matcher(styleable);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, seen.add(m.group(1)) ? Matcher.quoteReplacement(m.group()) : "");
        m.appendTail(sb);
        return sb.toString();
    }
}
