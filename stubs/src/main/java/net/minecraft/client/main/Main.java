// Stand-in for the game's client start and for Fabric Loader: loads the mod, then plays the game from typed commands.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import org.lwjgl.glfw.GLFW;

public final class Main {
    private static final Map<String, Integer> NAMED_KEYS = Map.of(
        "ESCAPE", GLFW.GLFW_KEY_ESCAPE, "BACKSPACE", GLFW.GLFW_KEY_BACKSPACE);
    private static final String USAGE = "Commands: give SLOT ITEM_ID [CUSTOM NAME] | press KEY | type TEXT | click X Y"
        + " | scroll X Y AMOUNT | tick [N] | screen | inv | quit";

    private Main() {
    }

    /** Reads fabric.mod.json, creates its client entry point and calls it, as Fabric Loader does; gives the mod id. */
    public static String loadClientMod() throws IOException, ReflectiveOperationException {
        JsonObject mod = readJson("fabric.mod.json");
        // Only the first client entry point is run, and only as a class name, whereas Fabric
        // Loader runs every listed one and also accepts objects and method references.
        String entrypoint = mod.getAsJsonObject("entrypoints").getAsJsonArray("client").get(0).getAsString();
        ((ClientModInitializer) Class.forName(entrypoint).getDeclaredConstructor().newInstance()).onInitializeClient();
        return mod.get("id").getAsString();
    }

    public static JsonObject readJson(String resource) throws IOException {
        try (Reader reader = new InputStreamReader(Main.class.getClassLoader().getResourceAsStream(resource),
                StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, JsonObject.class);
        }
    }

    public static void main(String[] args) throws IOException, ReflectiveOperationException {
        String modId = loadClientMod();
        JsonObject lang = readJson("assets/" + modId + "/lang/en_us.json");
        for (class_304 keyBinding : KeyBindingHelper.REGISTERED) {
            System.out.println("Key " + (char) keyBinding.getCode() + ": " + lang.get(keyBinding.getTranslationKey()).getAsString());
        }
        System.out.println(USAGE);

        class_310 client = new class_310();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) {
            String[] words = line.trim().split("\\s+", 4);
            try {
                run(client, words, line.trim());
            } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
                System.out.println(USAGE);
            }
        }
    }

    /** A letter or digit is its own key code, as in GLFW; other keys go by name. */
    private static int keyCode(String name) {
        if (name.length() == 1) {
            return name.charAt(0);
        }
        if (!NAMED_KEYS.containsKey(name)) {
            throw new IllegalArgumentException(name);
        }
        return NAMED_KEYS.get(name);
    }

    private static void run(class_310 client, String[] words, String line) {
        switch (words[0]) {
            case "give" -> client.field_1724.method_31548().setStack(Integer.parseInt(words[1]),
                new class_1799(new class_1792(words[2]), words.length > 3 ? words[3] : null));
            case "press" -> client.pressKey(keyCode(words[1].toUpperCase()));
            case "type" -> client.type(line.split("\\s+", 2)[1]);
            case "click" -> client.click(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
            case "scroll" -> client.scroll(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Double.parseDouble(words[3]));
            case "tick" -> {
                for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                    client.tick();
                }
            }
            case "screen" -> {
                class_332 context = client.render();
                System.out.println(client.screen == null ? "No screen open" : "Screen: " + client.screen.getTitle().getString());
                for (class_332.DrawnText text : context.texts) {
                    System.out.println("  (" + text.x() + ", " + text.y() + ") " + text.text());
                }
            }
            case "inv" -> {
                class_1661 inventory = client.field_1724.method_31548();
                for (int slot = 0; slot < inventory.method_5439(); slot++) {
                    if (!inventory.method_5438(slot).method_7960()) {
                        System.out.println("  " + slot + ": " + inventory.method_5438(slot));
                    }
                }
                System.out.println("  cursor: " + client.field_1724.field_7512.cursorStack);
            }
            default -> throw new IllegalArgumentException(words[0]);
        }
    }
}
