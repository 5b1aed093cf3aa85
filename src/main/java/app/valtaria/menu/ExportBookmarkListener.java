/*
 * Exports bookmarks to a Netscape-format HTML file named from the dialog's input, placed under
 * FileUtil's bookmark path. It writes the root's direct children, and for each folder it writes
 * every child of that folder as a link, including any nested folder, so the output goes at most
 * one level deep. If the root is missing or empty, no file is written. After a write that did not
 * fail, newer Android versions also copy the file to public Downloads on a background thread.
 */
package app.valtaria.menu;

import android.os.Build;
import android.text.TextUtils;
import android.widget.EditText;

import com.galdavik.browser.BrowserApplication;
import com.galdavik.browser.activity.valtaria.BookmarkActivity;
import com.galdavik.browser.bean.BookmarkItem;
import com.galdavik.browser.utils.FileUtil;
import com.galdavik.browser.widget.XToast;
import com.galdavik.browser.widget.dialog.ACustomDialog;
import util.AppState;

import app.data.BookmarkDao;

import app.AppContext;

import hot.fiery.browser.R;

import java.io.File;
import java.util.List;

import util.Logger;

public class ExportBookmarkListener implements ACustomDialog.OnDialogClickListener {
	private final EditText fileNameInput;

	public ExportBookmarkListener(BookmarkActivity activity, EditText fileNameInput) {
		this.fileNameInput = fileNameInput;
	}

	@Override
	public void onClick(ACustomDialog dialog) {
		// The dialog is dismissed first, so it closes even if the export fails.
		dialog.dismiss();
		String fileName = fileNameInput.getText().toString();
		// For example, the input "my_marks" gives the bookmark path plus "/my_marks.html"; the
		// name is not checked here.
		String filePath = FileUtil.getBookmarkPath() + File.separator + fileName + ".html";

		try {
			// 导出收藏夹
			BookmarkDao bookmarkDao = BookmarkDao.getInstance();
			BookmarkItem rootFolder = bookmarkDao.getRootFolder();
			List<BookmarkItem> bookmarkList = null;
			if(rootFolder != null) {
				bookmarkList = bookmarkDao.getChildren(rootFolder.getUuid());
			}
			// When the root has no children, no file is written and no success toast is shown.
			if(bookmarkList != null && bookmarkList.size() != 0) {
				// 默认情况下只导出根目录下的内容
				BookmarkItem rootFolder1 = BookmarkDao.getInstance().getRootFolder();
				List<BookmarkItem> bookmarkList1 = BookmarkDao.getInstance().getChildren(rootFolder1.getUuid());
				StringBuffer stringBuffer = new StringBuffer();
				stringBuffer.append("<!DOCTYPE NETSCAPE-Bookmark-file-1>"
						+ "<META HTTP-EQUIV=\"Content-Type\""
						+ "CONTENT=\"text/html; charset=UTF-8\">"
						+ "<TITLE>Bookmarks</TITLE>"
						+ "<H1>Bookmarks</H1>"
						+ "<DL>");
				if(bookmarkList1 != null && bookmarkList1.size() > 0) {
					for(BookmarkItem bookmarkItem : bookmarkList1) {
						if(bookmarkItem.isFolder()) {
							// 标记为文件夹
							stringBuffer.append(String.format("<DT><H3>%s</H3><DL>", htmlEncode(bookmarkItem.getTitle())));
							List<BookmarkItem> subList = BookmarkDao.getInstance().getChildren(bookmarkItem.getUuid());
							// Items inside a folder are always written as links, so a nested
							// folder appears as a link with its own URL value.
							for(BookmarkItem subItem : subList) {
								stringBuffer.append(String.format("<DT><A HREF=\"%s\">%s</A></DT>\n", htmlEncode(subItem.getUrl()), htmlEncode(subItem.getTitle())));
							}
							stringBuffer.append("</DL></DT>");
						}else{
							// 标记为非文件夹--直接导出链接
							stringBuffer.append(String.format("<DT><A HREF=\"%s\">%s</A></DT>\n", htmlEncode(bookmarkItem.getUrl()), htmlEncode(bookmarkItem.getTitle())));
						}
					}
				}
				stringBuffer.append("</DL>");
				// 将书签内容写入到html文件中去
				File bookmarkHtmlFile = new File(filePath);
				String bookmarkContent = stringBuffer.toString();
				if(!TextUtils.isEmpty(bookmarkContent)) {
					AppState.writeBytes(bookmarkHtmlFile, bookmarkContent.getBytes());
				}
				XToast.showToast(R.string.export_bookmark_success);
			}
		} catch (Exception e) {
			String message = "bookmarks export error==" + e.toString();
			// The error is logged only when Logger.level is 4 or lower, the raw exception text is
			// shown in a toast, and the return skips the Downloads copy.
			if (4 >= Logger.level) {
				Logger.error(message);
			}
			XToast.showToast(message);
			return;
		}
		// This runs after a write that did not fail. Errors while copying to
		// Downloads are only printed.
		if (Build.VERSION.SDK_INT > 29) {
			Runnable runnable = new Runnable() {
				public void run() {
					try {
						File file = new File(filePath);
						FileUtil.copyPrivateToDownload(AppContext.getInstance().context, file.getAbsolutePath(), file.getName(), "text/html");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			};
			// The copy runs on the shared application executor, off the UI thread, using the
			// filePath captured above.
			BrowserApplication.executor.execute(runnable);
		}

		Logger.debug("export bookmark path ===" + filePath);
	}

	/**
	 * Escapes markup characters, so a title such as "A & B" is written as "A &amp; B"; null stays
	 * null, which String.format then prints as the text "null".
	 */
	private static String htmlEncode(String text) {
		return text == null ? null : TextUtils.htmlEncode(text);
	}
}
