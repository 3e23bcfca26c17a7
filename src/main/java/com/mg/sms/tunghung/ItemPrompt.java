/*
 * Asks the player whether to open a newly received item. acquireItem takes the next item id from
 * Settings, showItemPrompt shows a yes/no dialog with this object as its listener, and onCommand
 * opens that item on yes. acquireItem must return true before the dialog is shown, because
 * onCommand opens whatever id it stored.
 */
package com.mg.sms.tunghung;

import com.mg.smsgame.main.DialogAction;

import unnamed.Callback;
import unnamed.ConfirmDialog;
import unnamed.Dialogs;
import unnamed.Settings;

//kiem tra da them vat pham hay chua.
public class ItemPrompt
implements Callback{
	private int itemId;
	private DialogAction acceptListener;
	private DialogAction declineListener;
	
	public void setAcceptListener(DialogAction acceptListener) {
		this.acceptListener = acceptListener;
	}

	public boolean acquireItem() {
		// A negative id means there is no item to give.
		this.itemId = Settings.nextItemId();
		if (this.itemId >= 0){
			return true;
		}
		return false;
	}
	
	public void showItemPrompt() {
		ConfirmDialog box = Dialogs.createConfirm
		("Chú ý",
				"Bạn đã nhận được 1 vật phẩm. Bạn có muốn mở vật phẩm ngay không? (Tham khảo giá tại http://shop.example.)",
				"Có", 1, "Không", 2,
				1);
		box.setCancelable(false);
		box.setListener(this);
		Dialogs.getInstance().show(box);
	}
	
	public void onCommand(int dialogType, int cmdId) {
		if (cmdId == 1) {
			Dialogs.getInstance().close();
			Settings.openItem(this.itemId);
			if (this.acceptListener != null)
				this.acceptListener.perform();
		} else if (cmdId == 2) {
			Dialogs.getInstance().close();
			if (this.declineListener != null)
				this.declineListener.perform();
		}
	}
}
