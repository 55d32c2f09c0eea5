// Stand-in for Minecraft's ResourceManager: the namespaces are the folders under assets/ on the
// classpath.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Stream;

public class ResourceManager {

    public Set<String> getNamespaces() {
        Set<String> namespaces = new TreeSet<>();
        try {
            for (URL url : Collections.list(ResourceManager.class.getClassLoader().getResources("assets"))) {
                // Assets folders inside jars are skipped here; Minecraft takes namespaces from
                // every loaded resource pack.
                if ("file".equals(url.getProtocol())) {
                    try (Stream<Path> folders = Files.list(Path.of(url.toURI()))) {
                        folders.filter(Files::isDirectory).forEach(folder -> namespaces.add(folder.getFileName().toString()));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return namespaces;
    }
}
