// Stand-in for Bukkit's CommandSender.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public class CommandSender {
    public final List<String> messages = new ArrayList<>();
    private final String name;
    private boolean op;

    public CommandSender(String name) { this.name = name; }
    public String getName() { return name; }
    /**
     * Any permission is granted exactly when op, whatever its name or default.
     */
    public boolean hasPermission(String permission) { return op; }
    public void setOp(boolean op) { this.op = op; }

    public void sendMessage(String message) {
        messages.add(message);
        System.out.println(message);
    }
}
