/*
 * Binds a state label and one button. The button calls onStop while the held state is RUNNING and
 * onStart otherwise, and the holder starts out IDLE. The held state changes only through setState,
 * so the caller must call it after start or stop for the button to switch.
 */
package b3

import com.syvilio.tabscanap.databinding.LayoutStateAccBinding
import com.syvilio.tech.R
import t1.AccState

/** The run's state line and its start/stop button. */
class AccStateHolder(val binding: LayoutStateAccBinding) {
    interface Callback {
        fun onStart()
        fun onStop()
    }

    var callback: Callback? = null
    private var state = AccState.IDLE

    init {
        binding.btnStart.setOnClickListener {
            if (state == AccState.RUNNING) callback?.onStop() else callback?.onStart()
        }
        setState(AccState.IDLE)
    }

    fun setState(state: AccState) {
        this.state = state
        // Indexed by ordinal, so acc_states must list its texts in AccState's order.
        binding.tvState.setText(binding.root.resources.getStringArray(R.array.acc_states)[state.ordinal])
    }
}
