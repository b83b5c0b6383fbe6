/*
 * Shows an app-update prompt from an AppSettingInfo, then downloads the package and hands it to
 * install through DownloadAppUtils. create() stores the FragmentManager and the settings.
 * onViewCreated wires the buttons and then copies the version text, the package URL and the
 * forced-update flag into the view. The confirm button works in two phases: while fileapp is null
 * it starts a download whose listener swaps the button for a progress view. Once downLoadFinish
 * sets fileapp, the same button installs that file instead. Both closing and tearing down the view
 * call DownLoadUtils.removeDownLoad.
 */
package com.qu.playlet.me.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.qu.core.base.BaseDialogFragment
import com.qu.playlet.R
import com.qu.playlet.databinding.UpdateAppDialogLayoutBinding
import com.qu.playlet.me.model.AppSettingInfo
import com.qu.playlet.utils.DownloadAppUtils
import com.qu.playlet.utils.NoDoubleClickListener
import java.io.File

class UpdateAppDialog : BaseDialogFragment<UpdateAppDialogLayoutBinding>(R.layout.update_app_dialog_layout) {

    private lateinit var fragmentManager: FragmentManager
    /**
     * This is null only when the dialog was not built by create(). In that case the view keeps its
     * layout text and uriString stays empty.
     */
    private var appSettingInfo: AppSettingInfo? = null

    companion object {
        fun create(fragmentManager: FragmentManager, appSettingInfo: AppSettingInfo) =
            UpdateAppDialog().apply {
                this.fragmentManager = fragmentManager
                this.appSettingInfo = appSettingInfo
            }
    }

    /**
     * Set only by downLoadFinish. Once it is non-null, later taps on the confirm button install
     * the file rather than download again.
     */
    var fileapp: File? = null

    /**
     * Filled from AppPackageUrl in onViewCreated, or left empty when that value is null.
     */
    private var uriString = ""

    override fun onViewCreated(savedInstanceState: Bundle?) {
        binding.btnClose.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // Runs the same removeDownLoad call as onDestroyView, before the dismiss starts.
                DownloadAppUtils.removeDownLoad(requireActivity())
                dismissAllowingStateLoss()
            }
        })

        binding.tvConfirm.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // A failed download leaves fileapp null, so the next tap starts a new download.
                if (fileapp != null) {
                    fileapp?.let {
                        DownloadAppUtils.goInstall(requireActivity(), it)
                    }
                } else {
                    DownloadAppUtils.downloadApp(
                        requireActivity(),
                        uriString,
                        object : DownloadAppUtils.DownLoadListener {
                            override fun statrDownLoad(progress: Int) {
                                binding.tvConfirm.visibility = View.GONE
                                binding.progressView.visibility = View.VISIBLE
                                binding.tvProgress.text = "$progress%"
                                // The bar shows at least 5 while the text shows the real value.
                                // For example, progress 2 displays "2%" with the bar at 5, and
                                // progress 40 displays 40 on both.
                                binding.progressBar.progress = if (progress < 5) 5 else progress
                                binding.tvTitle.text = "新版本正在努力更新中..."
                            }

                            override fun downLoadProgress(progress: Int) {
                                binding.tvProgress.text = "$progress%"
                                binding.progressBar.progress = if (progress < 5) 5 else progress
                                binding.tvTitle.text = "新版本正在努力更新中..."
                            }

                            override fun downLoadFinish(file: File) {
                                // Store the file before showing the button again, so the next tap
                                // takes the install branch.
                                fileapp = file
                                binding.tvConfirm.visibility = View.VISIBLE
                                binding.progressView.visibility = View.GONE
                                binding.tvTitle.text = "下载完成, 去安装"
                                binding.tvConfirm.text = "去安装"
                            }

                            // A failed download offers the update button again.
                            override fun downLoadFail() {
                                binding.tvConfirm.visibility = View.VISIBLE
                                binding.progressView.visibility = View.GONE
                                binding.tvTitle.text = "发现新版本"
                            }
                        })
                }

            }
        })

        // The listeners are set before this block, but they read uriString only when tapped, so
        // the URL filled here is the one the download uses.
        appSettingInfo?.let {
            binding.tvUpdateCount.text = it.versionContent

            uriString = it.AppPackageUrl ?: ""

            // Only compulsionUpdate == true hides the close button. Both false and null keep it
            // visible.
            binding.btnClose.visibility = if (it.compulsionUpdate == true) View.GONE else View.VISIBLE

        }
    }

    override fun onBindView(view: View): UpdateAppDialogLayoutBinding {
        val binding = UpdateAppDialogLayoutBinding.bind(view)
        return binding
    }

    /**
     * Returns false here and in setCanceledOnTouchOutside, which are the values the base class
     * receives for cancelling.
     */
    override fun setCanceled(): Boolean {
        return false
    }

    override fun setCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs on every teardown, whichever path dismissed the dialog.
        DownloadAppUtils.removeDownLoad(requireActivity())
    }

    /**
     * Needs a dialog built by create(); otherwise the lateinit fragmentManager throws.
     */
    fun show() {
        show(fragmentManager, "UPDATE_APP")
    }

}
