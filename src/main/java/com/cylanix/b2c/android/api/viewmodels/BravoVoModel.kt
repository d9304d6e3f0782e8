/*
 * Checks a remote zip with a HEAD request and downloads it only when needed. It unpacks the zip
 * into a folder under the app cache's "offline" directory and reports to a callback as JSON.
 * checkHeadAndDownload compares the response etag with the one stored in Paper under the file
 * name, and downloads only when they differ or the extracted folder fails isFileCached. Every
 * request is wrapped by retryWithTokenRefresh, together with buildRefreshRequest and a lambda that
 * rebuilds the request. On network failure, an already extracted folder is still reported as
 * success. Each subscription goes into the base class's disposables.
 */
package com.cylanix.b2c.android.api.viewmodels

import android.util.Log
import android.webkit.URLUtil
import app.net.billing.FileRepository
import app.api.service.ApiService
import app.viewmodel.BaseViewModel
import app.viewmodel.HtmlFileFilter
import prefs.PrefUtils
import com.cylanix.b2c.android.App
import com.cylanix.b2c.android.R
import com.cylanix.b2c.android.models.ZipFileInfo
import io.paperdb.Paper
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipFile

class BravoVoModel(apiService: ApiService): BaseViewModel(){

    /**
     * Every network call in this class goes through this repository, and buildRefreshRequest also
     * reads its apiService and access token.
     */
    val repository = FileRepository(apiService)


    /**
     * On success the listener gets {"data":{"response":name}}, where name is the file name without
     * extension and is also the folder under cache/offline. For a URL ending in bundle.zip the
     * response is "bundle". If the HEAD request returns a non-2xx status and nothing is cached,
     * the listener is never called.
     */
    fun checkHeadAndDownload(fileUrl: String, listener: ((JSONObject) -> Unit)){
        val head = repository.headFile(fileUrl)
        val fileName = URLUtil.guessFileName(fileUrl, null, "application/zip")
        // Cuts at the last dot only when a dot sits past the first character, so "a.b.zip" gives
        // "a.b", while ".zip" and "readme" stay whole.
        val fileNameNoExt = if(fileName.contains(".") && (fileName.indexOf(".") > 0)){
            fileName.substring(0, fileName.lastIndexOf("."))
        } else {
            fileName
        }
        // A failed HEAD request still reports success when an extracted folder exists, so the
        // offline copy keeps working; otherwise errorToJson builds the reply.
        disposables.add(retryWithTokenRefresh(head, buildRefreshRequest(), {repository.headFile(fileUrl)}).subscribeBy(
            onError = {
                val resp = if(isFileCached(fileName)){
                    JSONObject().put("data", JSONObject().put("response", fileNameNoExt))
                } else {
                    errorToJson(it)
                }
                listener.invoke(resp)
            },
            onSuccess = {
                if(it.isSuccessful){
                    // A missing header gives null, which matches only a stored entry whose etag is
                    // also null.
                    val etag = it.raw().headers["etag"]
                    // The download is skipped only when both checks pass; a matching etag with an
                    // empty or missing folder, or a changed etag, falls through to a fresh
                    // download.
                    if(isUpToDate(fileName, etag)){
                        if(isFileCached(fileName)){
                            Log.d(this.tag, "checkHead file already exist: $fileName")
                            val resp = JSONObject().put("data", JSONObject().put("response", fileNameNoExt))
                            listener.invoke(resp)
                            return@subscribeBy
                        }
                    }

                    // These recompute the same values as fileName and fileNameNoExt above, from
                    // the same URL.
                    val fName = URLUtil.guessFileName(fileUrl, null, "application/zip")
                    val fNameNoExt = if(fName.contains(".") && (fName.indexOf(".") > 0)){
                        fName.substring(0, fName.lastIndexOf("."))
                    } else {
                        fName
                    }
                    val job = retryWithTokenRefresh(repository.downloadFile(fileUrl), buildRefreshRequest(), {repository.downloadFile(fileUrl)}).subscribeBy(
                        onError = {
                            val resp = if(isFileCached(fName)){
                                JSONObject().put("data", JSONObject().put("response", fNameNoExt))
                            } else {
                                errorToJson(it)
                            }
                            listener.invoke(resp)
                        },
                        onSuccess = {
                            var resp = JSONObject()
                            if(it.isSuccessful){
                                // This etag is the one saved after a successful unpack, so a later
                                // HEAD that returns the same etag skips the download.
                                val etag = it.raw().headers["etag"]
                                if (isUpToDate(fName, etag)){
                                    if(isFileCached(fName)){
                                        Log.d(tag, "downloadFile already exist: $fName")
                                        resp.put("data",  JSONObject().put("response", fNameNoExt))
                                        listener.invoke(resp)
                                        return@subscribeBy
                                    }
                                }
                                // Get the cache directory
                                val cacheDir = App.getContext().cacheDir
                                val offlineDir = File(cacheDir, "offline")
                                // Create offline directory if not exists
                                if (!offlineDir.exists()) offlineDir.mkdir()
                                // An existing folder is emptied and removed before unpacking, so
                                // files from an older bundle cannot survive. The first two levels
                                // are deleted by hand and anything deeper by deleteRecursively.
                                val extractDir = File(offlineDir, fNameNoExt)
                                if (extractDir.exists()) {
                                    // delete files and directory
                                    extractDir.listFiles()?.forEach {
                                        if (it.isDirectory) {
                                            if (it.exists()) {
                                                // remove all children assets
                                                it.listFiles()?.forEach { child ->
                                                    if(child.isDirectory){
                                                        child.deleteRecursively()
                                                    } else {
                                                        child.delete()
                                                    }
                                                }
                                                // remove content subdirectory
                                                it.delete()
                                            }
                                        } else {
                                            it.delete()
                                        }
                                    }
                                    // remove top-level directory
                                    extractDir.delete()
                                }
                                // create ZIP file in cache directory
                                val zipFile = File(offlineDir, fName)
                                // Only an unpack failure sets this to false; a failed copy is just
                                // printed, and the unzip of an incomplete file then fails.
                                var successStatus = true
                                // With no body nothing is written and resp stays empty, so the
                                // listener gets {}.
                                it.body()?.byteStream()?.let {input ->
                                    try {
                                        input.use { input ->
                                            FileOutputStream(zipFile).use { output ->
                                                input.copyTo(output, bufferSize = 4 * 1024) // 4k chunk size
                                            }
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    // Unzip the downloaded file
                                    try {
                                        // The extraction folder is created lazily on the first
                                        // entry, so a zip with no entries leaves no folder, and
                                        // isFileCached then fails next time.
                                        ZipFile(zipFile.path).use { zip ->
                                            // Iterate through all entries in the zip file
                                            zip.entries().asSequence().forEach { entry ->
                                                // Create directory if not exists
                                                if (!extractDir.exists()) extractDir.mkdir()
                                                // Create file object for current zip entry
                                                val entryDestination = File(extractDir, entry.name)
                                                // Reject entries that would end up outside the extraction directory
                                                val basePath = extractDir.canonicalPath
                                                val destinationPath = entryDestination.canonicalPath
                                                // An entry named "../x" has a canonical path outside
                                                // extractDir, so it throws here. The exception is
                                                // caught below and the result becomes "Failed to
                                                // unzip file", while entries written before it stay
                                                // on disk.
                                                if (destinationPath != basePath && !destinationPath.startsWith(basePath + File.separator)) {
                                                    throw SecurityException("Zip entry outside target directory: ${entry.name}")
                                                }
                                                // If entry is a directory create directory in destination
                                                if (entry.isDirectory) {
                                                    // mkdirs also creates missing parents for nested
                                                    // directory entries such as "a/b/".
                                                    entryDestination.mkdirs()
                                                } else {
                                                    // Create parent directory if not exists
                                                    entryDestination.parentFile?.mkdirs()
                                                    // Extract file from zip
                                                    zip.getInputStream(entry).use { inputStream ->
                                                        // Write file to disk
                                                        FileOutputStream(entryDestination).use { fileOutputStream ->
                                                            inputStream.copyTo(fileOutputStream, bufferSize = 8 * 1024) // 8k chunk size
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        successStatus = false
                                    }

                                    if(successStatus){
                                        // The etag is recorded under the full name with its
                                        // extension, such as "bundle.zip", and only after a
                                        // complete unpack. The zip is then deleted, so only the
                                        // extracted folder remains.
                                        Paper.book().write(fName, ZipFileInfo(etag))
                                        zipFile.delete()
                                        resp.put("data", JSONObject().put("response", fNameNoExt))
                                    } else {
                                        // The failure reply has a "Message" key and no "data" key,
                                        // and the downloaded zip is left in the offline folder.
                                        resp.put("Message", "Failed to unzip file")
                                    }
                                }
                            } else {
                                // For a non-2xx download, a cached folder still counts as success.
                                // Otherwise the error body is parsed as JSON: a non-JSON body
                                // gives {"error":{}} and a missing body leaves {}.
                                if(isFileCached(fName)){
                                    resp.put("data",  JSONObject().put("response", fNameNoExt))
                                } else {
                                    val reader = it.errorBody()?.charStream()
                                    if (reader != null) {
                                        val str = reader.readText()
                                        try {
                                            resp = JSONObject(str)
                                        } catch (e: JSONException){
                                            e.printStackTrace()
                                            resp.put("error", JSONObject())
                                        }
                                    }
                                }
                            }
                            listener.invoke(resp)
                        })
                    // The inner download subscription is tracked separately from the HEAD
                    // subscription so that both can be disposed.
                    disposables.add(job)
                } else {
                    if(isFileCached(fileName)){
                        listener.invoke(JSONObject().put("data", JSONObject().put("response", fileNameNoExt)))
                    }
                }
            })
        )
    }

    fun getOnAirData(fileName: String?, listener: ((JSONObject) -> Unit)){

        // A null fileName is replaced by "*" in the path after the onair string resource.
        val path = "${getStringResource(R.string.onair)}/${fileName ?: "*"}"
        disposables.add(retryWithTokenRefresh(repository.downloadByPath(path), buildRefreshRequest(), {repository.downloadByPath(path)}).subscribeBy(
            onError = {
                listener.invoke(errorToJson(it))
            },
            onSuccess = {
                listener.invoke(toJsonResponse(it, "getOnAir"))
            })
        )
    }


    /**
     * Builds a PUT to the refresh_token path with body {"refreshToken": value}. The value is read
     * from preferences under the literal key "PrefUtils.PREF_REFRESH_TOKEN", and "" is used when
     * it is absent. The Authorization header carries the access token current at the moment this
     * is called.
     */
    fun buildRefreshRequest(): Single<Response<ResponseBody>> {
        val obj = JSONObject()
        obj.put("refreshToken", PrefUtils.preferences.getString("PrefUtils.PREF_REFRESH_TOKEN", null) ?: "")
        val path = getStringResource(R.string.refresh_token)
        val body = toRequestBody(obj.toString())
        return repository.apiService.putEndpointWithAuth("Bearer " + repository.getAccessToken(), path, body)
    }

    companion object {

        /**
         * Returns true only when the Paper book holds this exact key and the stored etag equals
         * the given one, with null equal to null.
         */
        fun BravoVoModel.isUpToDate(fileName: String, etag: String?): Boolean {
            val zipFileInfo = Paper.book().read<ZipFileInfo>(fileName)
            return Paper.book().contains(fileName) && zipFileInfo?.etag == etag
        }
        /**
         * Strips the extension the same way checkHeadAndDownload does, then checks
         * cache/offline/name; the offline directory is created as a side effect. A folder named
         * "assets" counts as cached when it has any entry. Any other folder needs at least one
         * direct child accepted by HtmlFileFilter.INSTANCE.
         */
        fun BravoVoModel.isFileCached(fileName: String): Boolean {
            var filename = fileName
            if(filename.contains(".") && (filename.indexOf(".") > 0)){
                filename = filename.substring(0, filename.lastIndexOf("."))
            }
            // Get the cache directory
            val cacheDir = App.getContext().cacheDir
            val offlineDir = File(cacheDir, "offline")
            // Create offline directory if not exists
            if (!offlineDir.exists()) offlineDir.mkdir()
            val extractDir = File(offlineDir, filename)
            val fileCond = extractDir.exists()

            if(filename == "assets"){
                if(extractDir.isDirectory){
                    val list = extractDir.listFiles()
                    if(list.isNullOrEmpty()){
                        return false
                    }
                } else {
                    return false
                }
            } else {
                val list = extractDir.listFiles(HtmlFileFilter.INSTANCE)
                if(!(fileCond && extractDir.isDirectory && !list.isNullOrEmpty())){
                    return false
                }
            }
            return true
        }

    }
}
