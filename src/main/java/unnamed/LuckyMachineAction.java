package unnamed;

import com.mg.smsgame.main.MGAction;

/**
 * This runs when the prize-4 item prompt is accepted and opens a MachineScreen.
 */
class LuckyMachineAction extends MGAction {
	final LuckyMachineScreen machine;

	LuckyMachineAction(LuckyMachineScreen genieScreen) {
		machine = genieScreen;
	}

	public void perform() {
		Dialogs.getInstance().openScreen(new MachineScreen(5), false, false);
	}
}
