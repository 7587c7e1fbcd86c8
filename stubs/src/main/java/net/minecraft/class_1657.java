// Stand-in for the game's PlayerEntity: game mode, the two hands, and messages printed to the console.
package net.minecraft;

public class class_1657 extends class_1297 {
    public boolean creative;
    public class_1799 mainHand = new class_1799(class_1802.field_8162);
    public class_1799 offHand = new class_1799(class_1802.field_8162);

    public class_1657() {
        super(null, new class_2338(0, 12, 0));
    }

    public boolean method_7337() {
        return this.creative;
    }

    public class_1799 method_6047() {
        return this.mainHand;
    }

    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? this.mainHand : this.offHand;
    }

    public void method_7353(class_2561 message, boolean overlay) {
        System.out.println((overlay ? "[action bar] " : "[chat] ") + message.getString());
    }
}
