package cn.calrofen.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the tapped problem's HTML page in the detail screen.
 */
final class NormalProblemItemClickListener
  implements AdapterView.OnItemClickListener
{
  final NormalProblemAct activity;

  NormalProblemItemClickListener(NormalProblemAct activity)
  {
    this.activity = activity;
  }

  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // the list may have a footer row beyond the loaded problems
    if (position < this.activity.problems.size())
    {
      Intent intent = new Intent(this.activity, NormalProblemDetailAct.class);
      // The "baseUrl" extra carries activity.baseUrl, which the response listener fills from the
      // server's baseUrl field.
      intent.putExtra("baseUrl", this.activity.baseUrl);
      intent.putExtra("Url", this.activity.problems.get(position).getHtmlFileName());
      this.activity.startActivity(intent);
    }
  }
}
