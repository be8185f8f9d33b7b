/*
 * Lets the user pick a school grade and returns it to the caller. The caller passes the grade
 * chosen so far as the name extra. After the presenter delivers the school list, onSchool finds
 * that grade and marks it in the adapter. Tapping a grade marks it, puts name and grade into the
 * result intent with RESULT_OK, and closes the screen.
 */
package com.zalrivan.sart.ui.mine.activity

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalrivan.sart.R
import com.zalrivan.sart.base.activity.BaseActivity
import com.zalrivan.sart.ui.mine.adapter.SelectGradeAdapter
import com.zalrivan.sart.ui.mine.bean.MineBean
import com.zalrivan.sart.ui.mine.bean.PersonalDataBean
import com.zalrivan.sart.ui.mine.bean.PersonalSchoolBean
import com.zalrivan.sart.ui.mine.bean.PersonalSchoolQuestBean
import com.zalrivan.sart.ui.mine.contract.PersonalDataContract
import com.zalrivan.sart.ui.mine.presenter.PersonalDataPresenter
import com.zalrivan.sart.weigets.decoretion.ListItemDecoration
import com.zalrivan.sart.weigets.decoretion.UniversalVerticalDecoration

/**
 * describe：选择年级
 */
class SelectGradeActivity : BaseActivity<PersonalDataPresenter>(), PersonalDataContract.View {

    private var selectGradeAdapter: SelectGradeAdapter? = null
    private var mName = "三年级"
    /**
     * Both indices stay at -1 when no grade matches the name passed in, and they are sent to the
     * adapter as -1.
     */
    private var mIndexOne = -1
    private var mIndexTwo = -1


    override fun setLayout(): Int {
        return R.layout.act_select_grade;
    }

    override fun initView() {
        setToolbar("选择年级")
        mName = getIntentString("name")
        setView()
    }

    private fun setView() {
        mPresenter = PersonalDataPresenter(this, this)

        selectGradeAdapter = SelectGradeAdapter(ListItemDecoration(mContext, 0.5f, R.color.theme_liner))
        findViewById<RecyclerView>(R.id.mRv).let {
            it.layoutManager = LinearLayoutManager(mContext)
            //设置分隔线
            it.addItemDecoration(UniversalVerticalDecoration(16, 0, 0, 0, 16, 16))
            it.adapter = selectGradeAdapter;
        }
        getData()


    }

    /**
     * The request bean is sent with no fields set, and the click listener is registered after the
     * request is issued.
     */
    private fun getData() {
        //获取年级数据
        var bean = PersonalSchoolQuestBean();
        mPresenter.getSchool(bean)
        selectGradeAdapter?.setOnListClickListener(object : SelectGradeAdapter.OnListClickListener {

            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                indexOne: Int,
                indexTwo: Int,
                name: String,
                grade: String
            ) {
                //选择年级
                selectGradeAdapter?.setIndexAdapter(indexOne, indexTwo)
                val intent = Intent()
                intent.putExtra("name", name)
                intent.putExtra("grade", grade)
                setResult(RESULT_OK, intent)
                finish()
            }
        })
    }

    /**
     * Records the indices only when name equals mName. Later matches overwrite earlier ones, so
     * the last match in scan order wins.
     */
    private fun setIndex(name: String, mIndexOne: Int, mIndexTwo: Int) {
        if (name == mName) {
            this.mIndexOne = mIndexOne
            this.mIndexTwo = mIndexTwo
        }
    }

    override fun onSchool(bean: List<PersonalSchoolBean>) {
        //学校年级
        selectGradeAdapter?.setNewData(bean)
        // For example, if bean[1].grades[2].shortnamecn equals mName, the indices become 1 and 2.
        // Each school must carry a non-null grades list, because the !! throws otherwise.
        for (i in bean.indices) {
            for (j in bean.get(i).grades?.indices!!) {
                setIndex(bean[i].grades[j].shortnamecn, i, j)
            }
        }
        selectGradeAdapter?.setIndexAdapter(mIndexOne, mIndexTwo)
    }

    /**
     * This stays empty because the screen uses only the onSchool callback of
     * PersonalDataContract.View.
     */
    override fun onConfirm(bean: PersonalDataBean) {
    }

    override fun onMine(bean: MineBean) {
    }

}
