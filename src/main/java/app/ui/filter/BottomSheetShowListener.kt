package app.ui.filter

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import com.cylanix.b2c.android.R

class BottomSheetShowListener(val dialog: Dialog) : DialogInterface.OnShowListener{

    /**
     * The cast throws if the dialog has no design_bottom_sheet view or it is not a FrameLayout.
     */
    override fun onShow(di: DialogInterface) {
        // Clear the sheet container's background so the content's own background shows
        val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        bottomSheet.setBackgroundResource(android.R.color.transparent)
    }
}
