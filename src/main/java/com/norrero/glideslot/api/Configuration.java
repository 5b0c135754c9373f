package com.norrero.glideslot.api;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Keeps one instance per data name, matched case-insensitively, in a static set shared by every
 * caller.
 */
public class Configuration {
    private static final HashSet<Configuration> configurationSet = new HashSet<>();

    /**
     * Verilen JavaPlugin nesnesi ve verilerin bulunduğu dosyaya erişmeyi, o helpere erişerek de istenilen veriye ulaşmayı sağlıyor.
     * @param dataName Veri dosyasının adı
     * @param plugin Config dosyasını bulundurmasını istediğiniz plugin
     * @return Varolan ya da yeni oluşturulan Configuration nesnesi
     */
    public static Configuration getConfiguration(String dataName, JavaPlugin plugin){
        // Varolan bir config dosyası varsa onu döndürür, yoksa yeni oluşturur
        return configurationSet.stream().filter(configuration -> configuration.dataName.equalsIgnoreCase(dataName)).findAny()
                .orElseGet(() -> {
                    // The extension is stripped so that the file is always named <name>.yaml;
                    // "global" becomes global.yaml.
                    Configuration configuration = new Configuration(dataName.replaceAll(".yml", "").replaceAll(".yaml", ""), plugin);
                    configurationSet.add(configuration);
                    return configuration;
                });
    }

    // Plugin nesnesi, config dosya nesnesi ve ismini barındıran alanlar
    private JavaPlugin plugin;
    private final File dataFolder;
    private final String fileName;
    private final String dataName;
    private FileConfiguration config;
    private File configFile;

    // Tanımlamalar yaparak sınıfı başlatma
    private Configuration(String name, JavaPlugin plugin) {
        this.plugin = plugin; // Alanları set etmek için da plugin instance ına ihtiyaç duyuyoruz, o yüzden aldık
        this.dataName = name; // Config dosya ismi burada alanlarda tanımlanıyor
        this.dataFolder = plugin.getDataFolder(); // Plugin veri klasörü burada alınıyor
        this.fileName = this.dataName+".yaml"; // Dosya ismi burada atanıyor
    }

    // Config dosyasını ayarlıyor
    public void reloadConfig() {
        // Eğer config nesnesi henüz yüklenmediyse dosya nesnesi oluşturuluyor
        if (this.config == null) this.configFile = new File(this.dataFolder, this.fileName);
        // The file is fixed on the first load. Each reload replaces the config object, so objects
        // from earlier getConfig calls keep old values.
        this.config = YamlConfiguration.loadConfiguration(configFile);

        // Eğer plugin içinde aynı isimde bir kaynak dosyası varsa, onu defaults olarak ekliyoruz
        if (plugin.getResource(fileName) != null) {
            Reader defConfigStream = new InputStreamReader(plugin.getResource(fileName), StandardCharsets.UTF_8);
            // Kaynak dosyasındaki değerleri yeni config objesine okuyoruz
            YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
            // Values from the bundled resource fill only keys that are missing from the file.
            this.config.setDefaults(defConfig);
            // Copies the resource only when no file exists, so it never overwrites a file already
            // on disk.
            saveDefaultConfig();
        }
    }

    // Config dosyasını kaydediyor, varlığını kontrol ediyor
    public void saveConfig() {
        // Does nothing until a reload has set both fields. Save failures are printed, not thrown.
        if (this.config != null && this.configFile != null) {
            try {
                this.config.save(this.configFile);
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        } else {
            return;
        }
    }

    public void saveDefaultConfig() {
        if (this.configFile == null) this.configFile = new File(this.dataFolder, this.fileName);
        if (!this.configFile.exists()) plugin.saveResource(this.fileName, false);
    }

    public FileConfiguration getConfig(){
        // Loads lazily on first access.
        if(config == null) reloadConfig();
        return this.config;
    }
}
