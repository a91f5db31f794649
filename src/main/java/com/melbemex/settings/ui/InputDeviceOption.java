/*
 * Stepper over the input handlers named by the InputSelector. Stepping moves a static index and
 * swaps the label, and set switches the selector to the handler at that index. When the switch
 * crosses between controller and non-controller handlers, item 1 of the owner is enabled only for
 * a controller. All fields are static, so every instance shares one selection.
 */
package com.melbemex.settings.ui;

import com.game.engine.GameLoop;
import com.melbemex.implementation.controls.InputSelector;
import com.melbemex.implementation.render.TextBlock;
import com.melbemex.menu.item.HoldableStepper;

final class InputDeviceOption extends HoldableStepper {
	
	private static InputSelector selector;
	private static String[] deviceNames;
	/**
	 * Also assigns selector and deviceNames; declaration order matters, since index below reads
	 * selector.
	 */
	private static TextBlock[] deviceOptions = new TextBlock[(deviceNames = (selector = (InputSelector)GameLoop.getInstance().getInputPoller()).getHandlerNames()).length];
	/**
	 * Starts on the handler already selected, and because it is static, a newly built instance
	 * shows the last position stepped to.
	 */
	private static int index = selector.getHandlerIndex();
	static {
		// Fills in the labels after the array has been sized by its initializer.
		for (int i = 0; i < InputDeviceOption.deviceNames.length; ++i) {
			InputDeviceOption.deviceOptions[i] = new TextBlock(InputDeviceOption.deviceNames[i]);
		}
	}
	
	InputDeviceOption() {
		super(InputDeviceOption.deviceOptions[InputDeviceOption.index]);
		this.setPrefix("Input Device: ");
	}

	@Override
	protected final void set() {
		// Controller status is taken before and after the switch, so item 1 is touched only when
		// that status flips.
		boolean wasController = InputDeviceOption.selector.isControllerHandler();
		InputDeviceOption.selector.selectHandler(InputDeviceOption.index);
		boolean isController = InputDeviceOption.selector.isControllerHandler();
		if (wasController != isController) {
			// In InputMenu's item order, index 1 is LoadDefaultMappingOption.
			this.owner.setItemsEnabled(1, isController);
		}
	}

	@Override
	protected final void stepUp() {
		// Increments, then wraps with modulo; with three handlers, index 2 steps to 0.
		InputDeviceOption.index = ++InputDeviceOption.index % InputDeviceOption.deviceOptions.length;
		this.updateSelection();
	}

	@Override
	protected final void stepDown() {
		--InputDeviceOption.index;
		if (InputDeviceOption.index < 0) {
			InputDeviceOption.index = InputDeviceOption.deviceOptions.length - 1;
		}
		this.updateSelection();
	}
	
	/*
	 * update the selection shown to the user
	 */
	private void updateSelection() {
		this.text = InputDeviceOption.deviceOptions[InputDeviceOption.index];
		this.updateScale();
	}
}
