// Build helper, run with the JDK's single-file launcher:  java AarTool.java <command> ...
//   explode <dir-with-.aar-files> <out-dir> [<classes-dir>]
//       unzips every X.aar into <out-dir>/X/ ; with <classes-dir>, also unzips each AAR's
//       classes.jar and libs/*.jar into <classes-dir> (plexus-archiver, used by
//       maven-dependency-plugin, has no unarchiver for the "aar" extension).
//   aapt <aapt-exe> <manifest> <app-res-dir> <aars-dir> <framework-res.apk> <out.ap_> <gen-dir> [<assets-dir>]
//       runs ONE aapt package over the app res + every library res dir and writes R.java for
//       the app package and (via --extra-packages) for every library package that has res.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Command-line build helper whose first argument picks one of two commands. explode deletes and
 * re-extracts each sorted .aar into a directory named after it, then can merge each AAR's
 * classes.jar and libs jars into one classes directory using the same unzip routine. aapt scans
 * the exploded directories, adds each library that has resource files as an extra -S source,
 * collects those libraries' package names, and runs one aapt package process. Failures are thrown
 * as exceptions, so the launcher exits with a non-zero status.
 */
public class AarTool {
    public static void main(String[] a) throws Exception {
        switch (a[0]) {
            case "explode": explode(Paths.get(a[1]), Paths.get(a[2]), a.length > 3 ? Paths.get(a[3]) : null); break;
            case "aapt": aapt(a); break;
            default: throw new IllegalArgumentException(a[0]);
        }
    }

    static void explode(Path aarFiles, Path out, Path classes) throws IOException {
        Files.createDirectories(out);
        // out is created first, so a missing AAR directory still leaves an empty output directory
        // and returns without printing the summary.
        if (!Files.isDirectory(aarFiles)) return;
        List<Path> aars;
        try (Stream<Path> s = Files.list(aarFiles)) {
            // Sorting fixes the extraction order, and so decides which file wins when two AARs
            // write the same path into classes.
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            Path dir = out.resolve(name);
            // Wiping the old tree removes files left from an earlier extraction that the current
            // archive no longer contains.
            deleteTree(dir);
            unzip(Files.newInputStream(aar), dir, null);
            if (classes != null) {
                List<Path> jars = new ArrayList<>();
                if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
                Path libs = dir.resolve("libs");
                if (Files.isDirectory(libs)) try (Stream<Path> s = Files.list(libs)) {
                    s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
                }
                // Every jar is merged into the one classes directory; each jar's manifest is
                // skipped, and for any other duplicate path the later jar overwrites the earlier
                // one.
                for (Path j : jars) unzip(Files.newInputStream(j), classes, "META-INF/MANIFEST.MF");
            }
        }
        System.out.println("[AarTool] exploded " + aars.size() + " AARs into " + out + (classes != null ? " (classes -> " + classes + ")" : ""));
    }

    static void unzip(InputStream in, Path dest, String skip) throws IOException {
        try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(in))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                if (e.getName().equals(skip)) continue;
                Path t = dest.resolve(e.getName()).normalize();
                // Normalizing before the prefix check rejects entries such as ../x that would
                // resolve outside dest; the whole extraction stops at the first such entry.
                if (!t.startsWith(dest)) throw new IOException("bad entry " + e.getName());
                if (e.isDirectory()) { Files.createDirectories(t); continue; }
                Files.createDirectories(t.getParent());
                // Files.copy reads only to the end of the current entry, leaving z positioned for
                // the next getNextEntry.
                Files.copy(z, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order puts every child before its parent (a/b/c sorts after a/b), so each
            // directory is already empty when it is deleted.
            for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
        }
    }

    static final Pattern PKG = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"");

    static void aapt(String[] a) throws Exception {
        String aapt = a[1]; Path manifest = Paths.get(a[2]); Path appRes = Paths.get(a[3]);
        Path aars = Paths.get(a[4]); String framework = a[5]; Path apk = Paths.get(a[6]); Path gen = Paths.get(a[7]);
        List<String> cmd = new ArrayList<>(Arrays.asList(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-S", appRes.toString()));
        // TreeSet drops duplicate package names and keeps them sorted, giving a stable
        // --extra-packages value.
        Set<String> extra = new TreeSet<>();
        List<Path> libs = new ArrayList<>();
        if (Files.isDirectory(aars)) try (Stream<Path> s = Files.list(aars)) { s.sorted().forEach(libs::add); }
        for (Path lib : libs) {
            Path res = lib.resolve("res");
            boolean hasRes = false;
            // A res tree holding only empty directories counts as absent, so it adds neither a -S
            // argument nor an extra package.
            if (Files.isDirectory(res)) try (Stream<Path> s = Files.walk(res)) { hasRes = s.anyMatch(Files::isRegularFile); }
            if (!hasRes) continue;
            cmd.add("-S"); cmd.add(res.toString());
            // Each library that passes the res check must have AndroidManifest.xml at its root, or
            // readAllBytes throws; a manifest without a matching package attribute adds no extra
            // package.
            Matcher m = PKG.matcher(new String(Files.readAllBytes(lib.resolve("AndroidManifest.xml")), "UTF-8"));
            if (m.find()) extra.add(m.group(1));
        }
        Files.createDirectories(gen); Files.createDirectories(apk.getParent());
        cmd.addAll(Arrays.asList("-I", framework, "-F", apk.toString(), "-J", gen.toString()));
        if (a.length > 8 && Files.isDirectory(Paths.get(a[8]))) { cmd.add("-A"); cmd.add(a[8]); }
        // Names are colon-separated, e.g. com.a and com.b give com.a:com.b.
        if (!extra.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", extra)); }
        // The command is saved before launch so the failure message can point to it even when aapt
        // exits non-zero.
        Files.write(apk.getParent().resolve("aapt-command.txt"), String.join(" ", cmd).concat("\n").getBytes("UTF-8"));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        int rc = p.waitFor();
        if (rc != 0) throw new IllegalStateException("aapt failed with exit code " + rc + "; command in " + apk.getParent().resolve("aapt-command.txt"));
        System.out.println("[AarTool] aapt ok: " + apk + ", R.java for app + " + extra.size() + " library packages");
    }
}
