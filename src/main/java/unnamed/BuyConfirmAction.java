/*
 * Callback for a confirmed purchase: it grants the shop's selected item, reloads the shop's counts
 * and closes the top dialog.
 */
package unnamed;

import com.mg.smsgame.main.ConfirmAction;

class BuyConfirmAction extends ConfirmAction {

    BuyConfirmAction(ShopScreen shop) {
        super();
        this.shop = shop;
    }

    public void onConfirm() {
        Settings.addItem(ShopScreen.itemIds[ShopScreen.selectedOf(shop)], 2, 4);
        // Re-read counts so the shop shows the new amount on its next paint.
        shop.itemCounts = Settings.getItemCounts();
        Dialogs.getInstance().close();
    }

    final ShopScreen shop;
}
