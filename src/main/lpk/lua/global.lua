-- 全局脚本：最先载入，记下脚本根目录
root_path = ""

function set_absolutely_root_path(path)
	root_path = path
end
