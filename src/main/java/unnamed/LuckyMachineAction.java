/*
 * Dialog action for the chest prize; performing it shows a MachineScreen built with 5.
 */
package unnamed;

import com.mg.smsgame.main.DialogAction;

class LuckyMachineAction extends DialogAction {
	final LuckyMachineScreen machine;

	LuckyMachineAction(LuckyMachineScreen machine) {
		this.machine = machine;
	}

	public void perform() {
		Dialogs.getInstance().show(new MachineScreen(5));
	}
}
